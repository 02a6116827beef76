package com.nornenix.im.common.base;

/**
 * 配置空布局的图片与提示语
 */
public class EmptyConfig {

    /**
     * 权限不够,需要vip
     */
    public static final int GRADE = 9;

}
