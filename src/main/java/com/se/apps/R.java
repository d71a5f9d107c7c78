package com.se.apps;

/**
 * Resource identifiers of the application, grouped by resource type.
 *
 * <p>Only {@code styleable.attributeIds} carries values here.</p>
 */
public final class R {

    /** Drawable resources placeholder. */
    public static final class drawable {

    }


    /** String resources placeholder. */
    public static final class string {

    }

    /** Style resources placeholder. */
    public static final class style {

    }

    /** Styleable attribute arrays. */
    public static final class styleable {

        /** Attribute IDs of a styleable block. */
        public static final int[] attributeIds = {2130969339, 2130969340, 2130969341, 2130969342, 2130969343, 2130969344,
                2130969345, 2130969346, 2130969347, 2130969348};

    }


    /** Animation resources placeholder. */
    public static final class anim {

    }

    /** Reserved resource group for color definitions. */
    public static final class color {

    }

    /** Reserved resource group for dimension definitions. */
    public static final class dimen {

    }

    /** Array resources placeholder. */
    public static final class array {

    }

    /** Attribute resources placeholder. */
    public static final class attr {

    }

    /** Layout resources placeholder. */
    public static final class layout {

    }

    /** Reserved resource group for menu definitions. */
    public static final class menu {

    }

    /** Resource group for launcher icons. */
    public static final class mipmap {

    }

    /** Resource group for raw assets. */
    public static final class raw {

    }


    /** Font resources placeholder. */
    public static final class font {

    }

    /** XML configuration resources placeholder. */
    public static final class xml {

    }

    /** View ID resources placeholder. */
    public static final class id {

    }
}
