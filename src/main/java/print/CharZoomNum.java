package print;

/**
 * @Description: 字符放大倍数
 */
public class CharZoomNum {

    //普通的普通
    public static final int TEXT_ZOOM_COMMON = 1;
    //普通的2倍高
    public static final int TEXT_ZOOM_ALL = 2;
    //普通的2倍宽
    public static final int TEXT_ZOOM_WIDTH = 3;
    //普通的高
    public static final int TEXT_ZOOM_HEIGHT = 4;


}
