/*
 * Holds string codes for products and a display description for each code, as interface constants
 * that are implicitly public, static and final. A code is tied to its description only by the name
 * they share after the PRODUCT_ID_ or PRODUCT_DESCRIPTION_ prefix, for example 4x6_PRINT_MATTE. No
 * map in this interface joins a code to its text. The code values repeat those of the constants
 * with the same names in the Pixami interface, so a change to one interface has to be made in the
 * other as well to keep them in step. Java copies these compile-time constants into each class
 * that uses them, so those classes need recompiling after any change.
 */
package com.bririra.product;

/**
 * Holds the property location, product IDs and product descriptions.
 */

public interface ProductProperties {

    /**
     * Class full path name where the default properties are located
     */
    public static final String PRODUCT_PROPERTIES =
        "com.bririra.product.properties";

    /**
     * Product IDs
     */
    public static final String PRODUCT_ID_3x5_PRINT = "10001";
    /**
     * The print codes without a suffix hold the same values as the _GLOSS codes below, e.g.
     * 3x5_PRINT and 3x5_PRINT_GLOSS are both 10001. Reading a code value back cannot tell which of
     * the two names was used.
     */
    public static final String PRODUCT_ID_4x6_PRINT = "10002";
    /**
     * As with the gloss codes, 5x7 takes 10004 and 8x10 takes 10003, so the order of the codes
     * does not follow print size.
     */
    public static final String PRODUCT_ID_5x7_PRINT = "10004";
    public static final String PRODUCT_ID_8x10_PRINT = "10003";
    public static final String PRODUCT_ID_3x5_PRINT_GLOSS = "10001";
    public static final String PRODUCT_ID_4x6_PRINT_GLOSS = "10002";
    public static final String PRODUCT_ID_5x7_PRINT_GLOSS = "10004";
    public static final String PRODUCT_ID_8x10_PRINT_GLOSS = "10003";
    /**
     * Each matte code is its gloss code plus ten, e.g. 8x10 gloss 10003 becomes 8x10 matte 10013.
     */
    public static final String PRODUCT_ID_3x5_PRINT_MATTE = "10011";
    public static final String PRODUCT_ID_4x6_PRINT_MATTE = "10012";
    public static final String PRODUCT_ID_5x7_PRINT_MATTE = "10014";
    public static final String PRODUCT_ID_8x10_PRINT_MATTE = "10013";
    /**
     * Calendars use the codes 806 to 809, cards 1100 and 1101, and books 110 to 130. These are
     * shorter than the five-digit print and gift codes.
     */
    public static final String PRODUCT_ID_CALENDAR_11x17 = "806";
    public static final String PRODUCT_ID_CALENDAR_8x10 = "807";
    public static final String PRODUCT_ID_CALENDAR_8_5x11 = "808";
    public static final String PRODUCT_ID_CALENDAR_5_5x7 = "809";
    public static final String PRODUCT_ID_CARDS_7x5 = "1100";
    public static final String PRODUCT_ID_CARDS_5X7 = "1101";
    /**
     * Book codes do not follow listing order: the die-cut landscape book is 113 and the tip-in
     * landscape book is 110.
     */
    public static final String PRODUCT_ID_BOOK_LANDSCAPE_CLOTH_DIECUT = "113";
    public static final String PRODUCT_ID_BOOK_LANDSCAPE_CLOTH_TIPIN = "110";
    public static final String PRODUCT_ID_BOOK_PORTRAIT_LAMINATED = "120";
    public static final String PRODUCT_ID_BOOK_PORTRAIT_CLOTH = "121";
    public static final String PRODUCT_ID_POCKET_BOOK = "130";
    /**
     * The black mug sits at 20010, away from the white mugs. From 20020 on, each family has its
     * own block of ten, and the last digit gives the count, size or variant.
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
    /**
     * Sweatshirts use last digits 0 to 4 for S to XXL. T-shirts run 0 to 5 so that XXXL also fits.
     */
    public static final String PRODUCT_ID_S_SWEATSHIRT = "20080";
    public static final String PRODUCT_ID_M_SWEATSHIRT = "20081";
    public static final String PRODUCT_ID_L_SWEATSHIRT = "20082";
    public static final String PRODUCT_ID_XL_SWEATSHIRT = "20083";
    public static final String PRODUCT_ID_XXL_SWEATSHIRT = "20084";
    public static final String PRODUCT_ID_S_TSHIRT = "20090";
    public static final String PRODUCT_ID_M_TSHIRT = "20091";
    public static final String PRODUCT_ID_L_TSHIRT = "20092";
    public static final String PRODUCT_ID_XL_TSHIRT = "20093";
    public static final String PRODUCT_ID_XXL_TSHIRT = "20094";
    public static final String PRODUCT_ID_XXXL_TSHIRT = "20095";
    /**
     * Canvas codes 20100 to 20103 and poster codes 20110 to 20113 rise with the size given in the
     * name, e.g. 8_10 canvas is 20100 and 20_30 canvas is 20103.
     */
    public static final String PRODUCT_ID_8_10_CANVAS_PRINT = "20100";
    public static final String PRODUCT_ID_11_14_CANVAS_PRINT = "20101";
    public static final String PRODUCT_ID_16_20_CANVAS_PRINT = "20102";
    public static final String PRODUCT_ID_20_30_CANVAS_PRINT = "20103";
    public static final String PRODUCT_ID_12_18_POSTER = "20110";
    public static final String PRODUCT_ID_16_20_POSTER = "20111";
    public static final String PRODUCT_ID_20_24_POSTER = "20112";
    public static final String PRODUCT_ID_30_40_POSTER = "20113";

    /**
     * Product descriptions.
     */

    public static final String PRODUCT_DESCRIPTION_3x5_PRINT = "3.5x5 Print - Gloss";
    /**
     * The print descriptions without a suffix repeat the gloss text, in line with those codes
     * sharing the gloss values.
     */
    public static final String PRODUCT_DESCRIPTION_4x6_PRINT = "4x6 Print - Gloss";
    public static final String PRODUCT_DESCRIPTION_5x7_PRINT = "5x7 Print - Gloss";
    public static final String PRODUCT_DESCRIPTION_8x10_PRINT = "8x10 Print - Gloss";
    public static final String PRODUCT_DESCRIPTION_3x5_PRINT_GLOSS = "3.5x5 Print - Gloss";
    public static final String PRODUCT_DESCRIPTION_4x6_PRINT_GLOSS = "4x6 Print - Gloss";
    public static final String PRODUCT_DESCRIPTION_5x7_PRINT_GLOSS = "5x7 Print - Gloss";
    public static final String PRODUCT_DESCRIPTION_8x10_PRINT_GLOSS = "8x10 Print - Gloss";
    /**
     * Matte descriptions differ from the gloss ones only in the finish word after the dash.
     */
    public static final String PRODUCT_DESCRIPTION_3x5_PRINT_MATTE = "3.5x5 Print - Matte";
    public static final String PRODUCT_DESCRIPTION_4x6_PRINT_MATTE = "4x6 Print - Matte";
    public static final String PRODUCT_DESCRIPTION_5x7_PRINT_MATTE = "5x7 Print - Matte";
    public static final String PRODUCT_DESCRIPTION_8x10_PRINT_MATTE = "8x10 Print - Matte";
    /**
     * Calendar descriptions give the folded size first and the unfolded sheet in parentheses, e.g.
     * 7 x 5.5 folded from 7x11.
     */
    public static final String PRODUCT_DESCRIPTION_CALENDAR_11x17 = "11 x 8.5 Calendar (unfolded 11x17)";
    public static final String PRODUCT_DESCRIPTION_CALENDAR_8x10 = "8.5 x 5.5 Calendar (unfolded 8.5x11)";
    public static final String PRODUCT_DESCRIPTION_CALENDAR_8_5x11 = "11 x 8.5 Calendar (unfolded 11x17)";
    public static final String PRODUCT_DESCRIPTION_CALENDAR_5_5x7 = "7 x 5.5 Calendar (unfolded 7x11)";
    /**
     * Card descriptions write the size in the same order as the constant name, 7x5 or 5x7.
     */
    public static final String PRODUCT_DESCRIPTION_CARDS_7x5 = "7x5 Cards";
    public static final String PRODUCT_DESCRIPTION_CARDS_5X7 = "5x7 Cards";
    /**
     * Book descriptions give the orientation first and then, after a dash, the cover material and
     * cover style.
     */
    public static final String PRODUCT_DESCRIPTION_BOOK_LANDSCAPE_CLOTH_DIECUT = "Landscape Book - Cloth, Die-cut Cover";
    public static final String PRODUCT_DESCRIPTION_BOOK_LANDSCAPE_CLOTH_TIPIN = "Landscape Book - Cloth, Tip-in Cover";
    public static final String PRODUCT_DESCRIPTION_BOOK_PORTRAIT_LAMINATED = "Portrait Book - Laminated";
    public static final String PRODUCT_DESCRIPTION_BOOK_PORTRAIT_CLOTH = "Portrait Book - Cloth";
    public static final String PRODUCT_DESCRIPTION_POCKET_BOOK = "Pocket Book";

    /**
     * Gift descriptions put the capacity, count or size in parentheses after the item name, e.g.
     * Coasters (Set of 4).
     */
    public static final String PRODUCT_DESCRIPTION_11OZ_MUG = "White Ceramic Mug (11 oz.)";
    public static final String PRODUCT_DESCRIPTION_15OZ_MUG = "White Ceramic Mug (15 oz. )";  
    public static final String PRODUCT_DESCRIPTION_11OZ_BLACK_MUG = "Black Ceramic Mug (11 oz.)";
    public static final String PRODUCT_DESCRIPTION_4_COASTERS = "Coasters (Set of 4)";
    public static final String PRODUCT_DESCRIPTION_8_COASTERS = "Coasters (Set of 8)";
    public static final String PRODUCT_DESCRIPTION_2_5x3_5_MAGNET = "Photo Magnets (2.5 x 3.5)";
    public static final String PRODUCT_DESCRIPTION_3x4_MAGNET = "Photo Magnets (3 x 4)";
    public static final String PRODUCT_DESCRIPTION_MOUSEPAD = "Mouse Pad";
    public static final String PRODUCT_DESCRIPTION_130_PUZZLE = "Puzzle (130 pieces)";    
    public static final String PRODUCT_DESCRIPTION_252_PUZZLE = "Puzzle (252 pieces)";
    public static final String PRODUCT_DESCRIPTION_CARDS = "Playing Cards in Photo Tin";
    public static final String PRODUCT_DESCRIPTION_TOTEBAG = "Tote Bag";
    /**
     * Garment descriptions end in the same size label as the start of the constant name, e.g.
     * XL_TSHIRT becomes Size: XL.
     */
    public static final String PRODUCT_DESCRIPTION_S_SWEATSHIRT = "Sweatshirt (Size: S)";
    public static final String PRODUCT_DESCRIPTION_M_SWEATSHIRT = "Sweatshirt (Size: M)";
    public static final String PRODUCT_DESCRIPTION_L_SWEATSHIRT = "Sweatshirt (Size: L)";
    public static final String PRODUCT_DESCRIPTION_XL_SWEATSHIRT = "Sweatshirt (Size: XL)";
    public static final String PRODUCT_DESCRIPTION_XXL_SWEATSHIRT = "Sweatshirt (Size: XXL)";
    public static final String PRODUCT_DESCRIPTION_S_TSHIRT = "Photo T-Shirt (Size: S)";
    public static final String PRODUCT_DESCRIPTION_M_TSHIRT = "Photo T-Shirt (Size: M)";
    public static final String PRODUCT_DESCRIPTION_L_TSHIRT = "Photo T-Shirt (Size: L)";
    public static final String PRODUCT_DESCRIPTION_XL_TSHIRT = "Photo T-Shirt (Size: XL)";
    public static final String PRODUCT_DESCRIPTION_XXL_TSHIRT = "Photo T-Shirt (Size: XXL)";
    public static final String PRODUCT_DESCRIPTION_XXXL_TSHIRT = "Photo T-Shirt (Size: XXXL)";
    /**
     * Canvas and poster descriptions turn the underscore pair in the name into the printed size,
     * e.g. 16_20 becomes 16x20.
     */
    public static final String PRODUCT_DESCRIPTION_8_10_CANVAS_PRINT = "Photo Canvas (8x10)";
    public static final String PRODUCT_DESCRIPTION_11_14_CANVAS_PRINT = "Photo Canvas (11x14)";
    public static final String PRODUCT_DESCRIPTION_16_20_CANVAS_PRINT = "Photo Canvas (16x20)";
    public static final String PRODUCT_DESCRIPTION_20_30_CANVAS_PRINT = "Photo Canvas (20x30)";
    public static final String PRODUCT_DESCRIPTION_12_18_POSTER = "Big Poster (12x18)";
    public static final String PRODUCT_DESCRIPTION_16_20_POSTER = "Big Poster (16x20)";
    public static final String PRODUCT_DESCRIPTION_20_24_POSTER = "Big Poster (20x24)";
    public static final String PRODUCT_DESCRIPTION_30_40_POSTER = "Big Poster (30x40)";
}
