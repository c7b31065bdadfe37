/*
 * Defines string codes for products and three product type names as interface constants, which
 * Java makes implicitly public, static and final. Each value is a compile-time constant, so Java
 * copies it into every class that uses it, and a changed value only reaches those classes once
 * they are recompiled.
 */
package com.bririra.cart.pixami;

/**
 * Holds the property location and the product constants used by the
 * com.bririra.cart.pixami package.
 */

public interface PixamiProperties {

    /**
     * Class full path name where the default properties are located
     */
    public static final String PIXAMI_PROPERTIES =
        "com.bririra.cart.pixami.properties";

    /**
     * Product IDs
     */
    public static final String PRODUCT_ID_3x5_PRINT_GLOSS = "10001";
    public static final String PRODUCT_ID_4x6_PRINT_GLOSS = "10002";
    /**
     * Gloss print codes are not in size order: 5x7 takes 10004 and 8x10 takes 10003, so comparing
     * codes does not compare sizes.
     */
    public static final String PRODUCT_ID_5x7_PRINT_GLOSS = "10004";
    public static final String PRODUCT_ID_8x10_PRINT_GLOSS = "10003";

    /**
     * Each matte code is its gloss code plus ten, e.g. 4x6 gloss 10002 becomes 4x6 matte 10012,
     * and the 5x7/8x10 swap carries over.
     */
    public static final String PRODUCT_ID_3x5_PRINT_MATTE = "10011";
    public static final String PRODUCT_ID_4x6_PRINT_MATTE = "10012";
    public static final String PRODUCT_ID_5x7_PRINT_MATTE = "10014";
    public static final String PRODUCT_ID_8x10_PRINT_MATTE = "10013";

    /**
     * Calendar codes run 806 to 809, one code per size.
     */
    public static final String PRODUCT_ID_CALENDAR_11x17 = "806";
    public static final String PRODUCT_ID_CALENDAR_8x10 = "807";
    public static final String PRODUCT_ID_CALENDAR_8_5x11 = "808";
    public static final String PRODUCT_ID_CALENDAR_5_5x7 = "809";
    
    public static final String PRODUCT_ID_CARDS_7x5 = "1100";
    public static final String PRODUCT_ID_CARDS_5X7 = "1101";

    /**
     * Book codes are not sequential: 113 is listed before 110, and the pocket book opens its own
     * ten at 130.
     */
    public static final String PRODUCT_ID_BOOK_LANDSCAPE_CLOTH_DIECUT = "113";
    public static final String PRODUCT_ID_BOOK_LANDSCAPE_CLOTH_TIPIN = "110";
    public static final String PRODUCT_ID_BOOK_PORTRAIT_LAMINATED = "120";
    public static final String PRODUCT_ID_BOOK_PORTRAIT_CLOTH = "121";
    public static final String PRODUCT_ID_POCKET_BOOK = "130";
    
    /**
     * White mugs take 20001 and 20002 and the black mug 20010. From 20020 on, each item family has
     * its own block of ten, up to posters at 20110, and the last digit picks the variant.
     */
    public static final String PRODUCT_ID_11OZ_MUG = "20001";
    public static final String PRODUCT_ID_15OZ_MUG = "20002";
    public static final String PRODUCT_ID_11OZ_BLACK_MUG = "20010";
    public static final String PRODUCT_ID_4_COASTERS = "20020";
    public static final String PRODUCT_ID_8_COASTERS = "20021";
    public static final String PRODUCT_ID_2_5x3_5_MAGNET = "20030";
    public static final String PRODUCT_ID_3x4_MAGNET = "20031";
    public static final String PRODUCT_ID_MOUSEPAD = "20040";
    public static final String PRODUCT_ID_130_PUZZLE = "20050";    
    public static final String PRODUCT_ID_252_PUZZLE = "20051";
    public static final String PRODUCT_ID_CARDS = "20060";
    public static final String PRODUCT_ID_TOTEBAG = "20070";
    public static final String PRODUCT_ID_S_SWEATSHIRT = "20080";
    public static final String PRODUCT_ID_M_SWEATSHIRT = "20081";
    public static final String PRODUCT_ID_L_SWEATSHIRT = "20082";
    public static final String PRODUCT_ID_XL_SWEATSHIRT = "20083";
    public static final String PRODUCT_ID_XXL_SWEATSHIRT = "20084";
    /**
     * T-shirt sizes S to XXXL take last digits 0 to 5, one size more than the sweatshirts above.
     */
    public static final String PRODUCT_ID_S_TSHIRT = "20090";
    public static final String PRODUCT_ID_M_TSHIRT = "20091";
    public static final String PRODUCT_ID_L_TSHIRT = "20092";
    public static final String PRODUCT_ID_XL_TSHIRT = "20093";
    public static final String PRODUCT_ID_XXL_TSHIRT = "20094";
    public static final String PRODUCT_ID_XXXL_TSHIRT = "20095";
    public static final String PRODUCT_ID_8_10_CANVAS_PRINT = "20100";
    public static final String PRODUCT_ID_11_14_CANVAS_PRINT = "20101";
    public static final String PRODUCT_ID_16_20_CANVAS_PRINT = "20102";
    public static final String PRODUCT_ID_20_30_CANVAS_PRINT = "20103";
    public static final String PRODUCT_ID_12_18_POSTER = "20110";
    public static final String PRODUCT_ID_16_20_POSTER = "20111";
    public static final String PRODUCT_ID_20_24_POSTER = "20112";
    public static final String PRODUCT_ID_30_40_POSTER = "20113";
    
    /**
     * Pixami product types
     */
    public static final String PRODUCT_TYPE_BOOK = "Book";
    /**
     * The cards type value is the singular "Card", so code matching this string must use that
     * spelling and case.
     */
    public static final String PRODUCT_TYPE_CARDS = "Card";
    public static final String PRODUCT_TYPE_CALENDAR = "Calendar";

}
