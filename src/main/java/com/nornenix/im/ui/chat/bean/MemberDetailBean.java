/*
 * Response model for a member profile: status and message around one DataBean, whose nested
 * LableBean, MembershipSettingsBean and CarBean group the profile tags, the settings switches and
 * the bound car. No type here has setters or constructors, so every field keeps its Java default
 * (0 or null) unless something writes the private fields directly, such as a reflection-based JSON
 * reader. Only DataBean and its nested types implement Serializable, so only they, not the outer
 * envelope, can go into an Intent extra.
 */
package com.nornenix.im.ui.chat.bean;

import java.io.Serializable;

/**
 * Member profile (member/membershipDetails) for the detail page and the me tab. DataBean and its
 * parts travel in Intents, so they are Serializable.
 */
public class MemberDetailBean {

    /**
     * Outcome code of the request; it stays 0 when the field is absent.
     */
    private int status;
    private String message;
    /**
     * Null when the answer has no data object, so check it before calling any DataBean getter.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Java serialization walks every field, so each nested type held here (LableBean,
     * MembershipSettingsBean, CarBean) must be Serializable too, or writing a DataBean into an
     * Intent fails with NotSerializableException.
     */
    public static class DataBean implements Serializable {

        private String phone;
        private String head;
        private String nickName;
        private String name;
        /**
         * sex and age are primitives, so an absent value reads as 0 and cannot be told apart from
         * a real 0.
         */
        private int sex;
        private int age;
        private String city;
        private int level;
        /**
         * levelDifference is text, not a number, so it must be parsed before any comparison with
         * level.
         */
        private String levelDifference;
        /**
         * isCustomer is an int flag rather than a boolean; it reads as 0 when absent.
         */
        private int isCustomer;
        private String carLable;
        private String invitationCode;
        /**
         * lable, membershipSettings and car are nested objects, and each is null when the answer
         * omits it.
         */
        private LableBean lable;
        private MembershipSettingsBean membershipSettings;
        private CarBean car;

        public String getPhone() {
            return phone;
        }

        public String getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public int getSex() {
            return sex;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public int getLevel() {
            return level;
        }

        public String getLevelDifference() {
            return levelDifference;
        }

        public int getIsCustomer() {
            return isCustomer;
        }

        public String getCarLable() {
            return carLable;
        }

        public String getInvitationCode() {
            return invitationCode;
        }

        public LableBean getLable() {
            return lable;
        }

        public MembershipSettingsBean getMembershipSettings() {
            return membershipSettings;
        }

        public CarBean getCar() {
            return car;
        }

        /**
         * Every tag is a String, height and weight included, so values are held exactly as
         * received and are never checked or converted here. The field names mix the lable and
         * label spellings, and each getter mirrors its field's spelling.
         */
        public static class LableBean implements Serializable {

            private String lableHeight;
            private String lableWeight;
            private String lableStateSelect;
            private String lableIndustrySelect;
            private String lableOccupation;
            private String labelEducationSelect;
            private String lableAnnualIncomeSelect;
            private String lableImageSelect;
            private String lableCharacterSelect;
            private String labelCharmSelect;
            private String labelCitySelect;
            private String labelLocalSelect;
            private String lableSmokingStatus;
            private String lableDrinkingPower;
            private String labelHobbySelect;
            private String lablePets;
            private String lableIntroduce;

            public String getLableHeight() {
                return lableHeight;
            }

            public String getLableWeight() {
                return lableWeight;
            }

            public String getLableStateSelect() {
                return lableStateSelect;
            }

            public String getLableIndustrySelect() {
                return lableIndustrySelect;
            }

            public String getLableOccupation() {
                return lableOccupation;
            }

            public String getLabelEducationSelect() {
                return labelEducationSelect;
            }

            public String getLableAnnualIncomeSelect() {
                return lableAnnualIncomeSelect;
            }

            public String getLableImageSelect() {
                return lableImageSelect;
            }

            public String getLableCharacterSelect() {
                return lableCharacterSelect;
            }

            public String getLabelCharmSelect() {
                return labelCharmSelect;
            }

            public String getLabelCitySelect() {
                return labelCitySelect;
            }

            public String getLabelLocalSelect() {
                return labelLocalSelect;
            }

            public String getLableSmokingStatus() {
                return lableSmokingStatus;
            }

            public String getLableDrinkingPower() {
                return lableDrinkingPower;
            }

            public String getLabelHobbySelect() {
                return labelHobbySelect;
            }

            public String getLablePets() {
                return lablePets;
            }

            public String getLableIntroduce() {
                return lableIntroduce;
            }
        }

        /**
         * Settings: 1 is on.
         */
        public static class MembershipSettingsBean implements Serializable {

            /**
             * Each switch is an int. Since 1 means on, a switch missing from the answer reads as 0
             * and counts as off.
             */
            private int sameCityWithinState;
            private int sameCityExternalState;
            private int confidentialityOfInformationState;
            private int worldInformation;
            private int friendMessageState;
            private int noticeState;
            private int dynamicResponseState;

            public int getSameCityWithinState() {
                return sameCityWithinState;
            }

            public int getSameCityExternalState() {
                return sameCityExternalState;
            }

            public int getConfidentialityOfInformationState() {
                return confidentialityOfInformationState;
            }

            public int getWorldInformation() {
                return worldInformation;
            }

            public int getFriendMessageState() {
                return friendMessageState;
            }

            public int getNoticeState() {
                return noticeState;
            }

            public int getDynamicResponseState() {
                return dynamicResponseState;
            }
        }

        /**
         * The bound car; auditState 1 pending, 2 approved, 3 refused.
         */
        public static class CarBean implements Serializable {

            private String model;
            /**
             * images is a single String, not a list.
             */
            private String images;
            private String drivingLicensePhoto;
            /**
             * auditState reads as 0 when absent, a value outside the 1 to 3 codes listed above, so
             * code branching on it needs a default case.
             */
            private int auditState;

            public String getModel() {
                return model;
            }

            public String getImages() {
                return images;
            }

            public String getDrivingLicensePhoto() {
                return drivingLicensePhoto;
            }

            public int getAuditState() {
                return auditState;
            }
        }
    }
}
