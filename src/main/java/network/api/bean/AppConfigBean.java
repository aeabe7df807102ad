/*
 * Holds one store's display and sign-in settings as plain fields with getters and setters, plus
 * one derived structure, printMap. The comma-separated print_items string arrives through its
 * setter. printMap stays empty until performPrintData is called afterwards to split that string.
 * On/off settings are stored as ints rather than booleans. Numeric settings such as temperature
 * compensation and print offsets stay as strings, so callers compare and parse them themselves.
 */
package network.api.bean;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppConfigBean {
    //店铺名/连锁名
    private String store_name;
    private String chain_name;
    //店铺logo
    private String logo;
    //不同颜色背景色
    private String background;
    //不同颜色背景色
    private String background_recognition;
    private String background_general;
    //展示签到字段logo 多个以逗号分隔
    private String sign_items;
    //体温管理是否开启 整数  1：开启 0：关闭
    private int is_temperature_monitor;
    //体温签到字段 多个以逗号分隔
    private String sign_temperature;
    //体温补偿 浮点数
    private String compensation_temperature;
    //是否开启人脸识别 整数  1：开启 0：关闭
    private int is_face_recognition;
    //是否开启打印 整数  1：开启 0：关闭
    private int is_print;
    //需要打印的字段 多个以逗号分隔
    private String print_items;
    //左边偏移量
    private String offset_left;
    //顶边偏移量
    private String offset_top;
    //打印 签到字段 集合
    private Map<String, Boolean> printMap = new HashMap<>();

    //签到模式
    private int style = 1;

    //店铺可配置多个背景图
    private List<String> backgrounds;

    /**
     * May be null if never set; the list is stored as given, so later changes made through the
     * caller's reference show through here.
     */
    public List<String> getBackgrounds() {
        return backgrounds;
    }

    public void setBackgrounds(List<String> backgrounds) {
        this.backgrounds = backgrounds;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getChain_name() {
        return chain_name;
    }

    public void setChain_name(String chain_name) {
        this.chain_name = chain_name;
    }

    /**
     * Splits print_items on commas and marks each piece true in printMap, e.g.
     * "stu_name,class_time" gives {stu_name=true, class_time=true}. Null or empty input returns at
     * once. Pieces are not trimmed, so "a, b" stores the key " b". Repeated calls only add keys
     * and never remove them.
     */
    public void performPrintData() {
        if (TextUtils.isEmpty(print_items)) return;
        String[] printItemsArr = print_items.split(",");
        for (String items : printItemsArr) {
            printMap.put(items, true);
        }
    }

    /**
     * Returns the map itself, not a copy. A field that is not listed has no key, so get gives null
     * rather than false; checking containsKey or testing for null avoids unboxing a null.
     */
    public Map<String, Boolean> getPrintMap() {
        return printMap;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * Returned raw; unlike print_items, nothing in this class splits it.
     */
    public String getSign_items() {
        return sign_items;
    }

    public void setSign_items(String sign_items) {
        this.sign_items = sign_items;
    }

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getBackground_recognition() {
        return background_recognition;
    }

    public void setBackground_recognition(String background_recognition) {
        this.background_recognition = background_recognition;
    }

    public String getBackground_general() {
        return background_general;
    }

    public void setBackground_general(String background_general) {
        this.background_general = background_general;
    }

    public int getIs_temperature_monitor() {
        return is_temperature_monitor;
    }

    public void setIs_temperature_monitor(int is_temperature_monitor) {
        this.is_temperature_monitor = is_temperature_monitor;
    }

    public String getSign_temperature() {
        return sign_temperature;
    }

    public void setSign_temperature(String sign_temperature) {
        this.sign_temperature = sign_temperature;
    }

    /**
     * Kept as text; a caller needing the number must parse it and handle a malformed value.
     */
    public String getCompensation_temperature() {
        return compensation_temperature;
    }

    public void setCompensation_temperature(String compensation_temperature) {
        this.compensation_temperature = compensation_temperature;
    }

    public int getIs_face_recognition() {
        return is_face_recognition;
    }

    public void setIs_face_recognition(int is_face_recognition) {
        this.is_face_recognition = is_face_recognition;
    }

    public int getIs_print() {
        return is_print;
    }

    public void setIs_print(int is_print) {
        this.is_print = is_print;
    }

    public String getPrint_items() {
        return print_items;
    }

    public void setPrint_items(String print_items) {
        this.print_items = print_items;
    }

    /**
     * Like offset_top, kept as a string with no parsing in this class.
     */
    public String getOffset_left() {
        return offset_left;
    }

    public void setOffset_left(String offset_left) {
        this.offset_left = offset_left;
    }

    public String getOffset_top() {
        return offset_top;
    }

    public void setOffset_top(String offset_top) {
        this.offset_top = offset_top;
    }

    /**
     * Defaults to 1 when never set.
     */
    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
