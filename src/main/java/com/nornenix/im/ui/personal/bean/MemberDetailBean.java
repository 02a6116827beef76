/*
 * Holds a member's profile for the editor as base fields (head, nick name, name, age, city,
 * carLable) and a nested tag object. In that object, eleven tag kinds come as a Select/Default
 * pair of strings. The other seven tag kinds are single strings with no list of choices beside
 * them: occupation, height, weight, drinking power, smoking status, pets and the introduction. The
 * class has only getters, so everything stays as the reply gave it.
 */
package com.nornenix.im.ui.personal.bean;

/**
 * Member profile with every tag list, for the profile editor (member/membershipDetails); also the
 * answer of car/bindingVehicle, where only status and message are read.
 */
public class MemberDetailBean {

    private int status;
    private String message;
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

    public static class DataBean {

        private String head;
        private String nickName;
        private String name;
        /**
         * An int, so a missing age reads as 0 rather than null.
         */
        private int age;
        private String city;
        /**
         * A plain string on the profile itself, beside the tag object and not one of its
         * Select/Default pairs.
         */
        private String carLable;
        /**
         * Null when the reply carries no tag object; every tag getter needs getLable() to be
         * non-null first.
         */
        private LableBean lable;

        public String getHead() {
            return head;
        }

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }

        public int getAge() {
            return age;
        }

        public String getCity() {
            return city;
        }

        public String getCarLable() {
            return carLable;
        }

        public LableBean getLable() {
            return lable;
        }

        /**
         * Tags: *Default holds the comma list offered, *Select the chosen ones.
         */
        public static class LableBean {

            /**
             * For example, split on commas, a lableIndustryDefault of "IT,Finance,Retail" gives
             * three offered tags, and a lableIndustrySelect of "Finance" marks one of them chosen.
             * Names mix the spellings lable and label (lableIndustrySelect sits beside
             * labelEducationSelect), so a getter name cannot be guessed from its neighbour.
             */
            private String lableIndustrySelect;
            private String lableIndustryDefault;
            private String labelEducationSelect;
            private String labelEducationDefault;
            /**
             * Occupation, height and weight have no Select/Default pair: each is one string with
             * no list of choices beside it.
             */
            private String lableOccupation;
            private String lableHeight;
            private String lableWeight;
            private String lableAnnualIncomeSelect;
            private String lableAnnualIncomeDefault;
            private String lableCarSizeSelect;
            private String lableCarSizeDefault;
            private String lableImageSelect;
            private String lableImageDefault;
            private String lableCharacterSelect;
            private String lableCharacterDefault;
            private String lableStateSelect;
            private String lableStateDefault;
            /**
             * Drinking power, smoking status, pets and the introduction are likewise single
             * strings.
             */
            private String lableDrinkingPower;
            private String lableSmokingStatus;
            private String lablePets;
            private String lableIntroduce;
            /**
             * Charm, city, local and hobby go back to Select/Default pairs, all spelled with
             * label.
             */
            private String labelCharmSelect;
            private String labelCharmDefault;
            private String labelCitySelect;
            private String labelCityDefault;
            private String labelLocalSelect;
            private String labelLocalDefault;
            private String labelHobbySelect;
            private String labelHobbyDefault;

            public String getLableIndustrySelect() {
                return lableIndustrySelect;
            }

            public String getLableIndustryDefault() {
                return lableIndustryDefault;
            }

            public String getLabelEducationSelect() {
                return labelEducationSelect;
            }

            public String getLabelEducationDefault() {
                return labelEducationDefault;
            }

            public String getLableOccupation() {
                return lableOccupation;
            }

            public String getLableHeight() {
                return lableHeight;
            }

            public String getLableWeight() {
                return lableWeight;
            }

            public String getLableAnnualIncomeSelect() {
                return lableAnnualIncomeSelect;
            }

            public String getLableAnnualIncomeDefault() {
                return lableAnnualIncomeDefault;
            }

            public String getLableCarSizeSelect() {
                return lableCarSizeSelect;
            }

            public String getLableCarSizeDefault() {
                return lableCarSizeDefault;
            }

            public String getLableImageSelect() {
                return lableImageSelect;
            }

            public String getLableImageDefault() {
                return lableImageDefault;
            }

            public String getLableCharacterSelect() {
                return lableCharacterSelect;
            }

            public String getLableCharacterDefault() {
                return lableCharacterDefault;
            }

            public String getLableStateSelect() {
                return lableStateSelect;
            }

            public String getLableStateDefault() {
                return lableStateDefault;
            }

            public String getLableDrinkingPower() {
                return lableDrinkingPower;
            }

            public String getLableSmokingStatus() {
                return lableSmokingStatus;
            }

            public String getLablePets() {
                return lablePets;
            }

            public String getLableIntroduce() {
                return lableIntroduce;
            }

            public String getLabelCharmSelect() {
                return labelCharmSelect;
            }

            public String getLabelCharmDefault() {
                return labelCharmDefault;
            }

            public String getLabelCitySelect() {
                return labelCitySelect;
            }

            public String getLabelCityDefault() {
                return labelCityDefault;
            }

            public String getLabelLocalSelect() {
                return labelLocalSelect;
            }

            public String getLabelLocalDefault() {
                return labelLocalDefault;
            }

            public String getLabelHobbySelect() {
                return labelHobbySelect;
            }

            public String getLabelHobbyDefault() {
                return labelHobbyDefault;
            }
        }
    }
}
