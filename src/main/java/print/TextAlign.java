/*
 * Alignment codes passed to LableText; the values are 0, 2 and 3.
 */
package print;

/**
 * 文本位置
 */
public class TextAlign {
    public static final int TEXT_ALIGN_LEFT = 0;
    public static final int TEXT_ALIGN_CENTER = 2;
    public static final int TEXT_ALIGN_RIGHT = 3;
}
