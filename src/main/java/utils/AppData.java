/*
 * Holds process-wide app state: the store configuration, the current sign-in result and which
 * screen is active. The configuration is loaded lazily from a private SharedPreferences file on
 * the first getAppConfigBean call, and is written back whenever setAppConfigBean replaces it. The
 * keys used in saveConfigToSp and getConfigFormSp must therefore stay in step. needShowTemp and
 * needShowFace combine configuration flags with currentFun, which callers set as screens change.
 */
package utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.telnodex.yst_a1.YstApp;
import com.telnodex.yst_a1.newVersion.FunctionEnum;

import network.api.bean.AppConfigBean;
import network.api.bean.SignInBean;

public class AppData {
    private static AppData instance;
    public static String ystSecretKey = "YOUR_SECRET_KEY";
    /**
     * Stays null until the first getAppConfigBean or setAppConfigBean call; the two show checks
     * read this field directly rather than through the getter.
     */
    private AppConfigBean appConfigBean;
    //记录当前界面
    public FunctionEnum currentFun;
    /**
     * Kept only in memory, unlike the configuration, so it does not survive a process restart.
     */
    private SignInBean signInData;
    /**
     * Name of the SharedPreferences file that holds the persisted configuration.
     */
    private static final String BG_NAME = "ystBg";
    public static String host = "https://store.shop.example/ajax/";

    public static AppData getInstance(){
        if (instance == null){
            synchronized (AppData.class){
                instance = new AppData();
            }

        }
        return instance;
    }

    public AppConfigBean getAppConfigBean() {
        // The first access fills a new bean from preferences; if nothing was stored, strings come
        // back empty and the int flags come back 0.
        if (appConfigBean == null){
            appConfigBean = new AppConfigBean();
            getConfigFormSp(appConfigBean);
        }
        return appConfigBean;
    }

    public void setAppConfigBean(AppConfigBean bean) {
        // Persists before caching. A null bean is not written, but it still clears the cached
        // field, so the next getAppConfigBean reloads from preferences.
        saveConfigToSp(bean);
        this.appConfigBean = bean;
    }

    public void saveConfigToSp(AppConfigBean bean){
        if (bean == null ){
            return;
        }
        SharedPreferences sharedPre= YstApp.instance
                .getSharedPreferences(BG_NAME,
                        Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPre.edit();
        // The logo is stored under "logoBack", and getConfigFormSp reads the same key, so both
        // must change together.
        editor.putString("logoBack",bean.getLogo());
        editor.putString("sign_items",bean.getSign_items());
        editor.putString("background",bean.getBackground());
        editor.putString("background_recognition",bean.getBackground_recognition());
        editor.putString("background_general",bean.getBackground_general());
        editor.putInt("is_temperature_monitor",bean.getIs_temperature_monitor());
        editor.putString("sign_temperature",bean.getSign_temperature());
        editor.putString("compensation_temperature",bean.getCompensation_temperature());
        editor.putInt("is_face_recognition",bean.getIs_face_recognition());
        editor.putInt("is_print",bean.getIs_print());
        editor.putString("print_items",bean.getPrint_items());
        editor.putString("store_name",bean.getStore_name());
        editor.putString("chain_name",bean.getChain_name());
        // apply writes to disk asynchronously; the in-memory bean is already current, so callers
        // do not wait on disk.
        editor.apply();

    }

    public void getConfigFormSp(AppConfigBean bean){
        if (bean == null ){
            return;
        }
        SharedPreferences sharedPre= YstApp.instance
                .getSharedPreferences(BG_NAME,Context.MODE_PRIVATE);
        bean.setLogo(sharedPre.getString("logoBack",""));
        bean.setSign_items(sharedPre.getString("sign_items",""));
        bean.setBackground(sharedPre.getString("background",""));
        bean.setBackground_recognition(sharedPre.getString("background_recognition",""));
        bean.setBackground_general(sharedPre.getString("background_general",""));
        bean.setIs_temperature_monitor(sharedPre.getInt("is_temperature_monitor",0));
        bean.setSign_temperature(sharedPre.getString("sign_temperature",""));
        bean.setCompensation_temperature(sharedPre.getString("compensation_temperature",""));
        bean.setIs_face_recognition(sharedPre.getInt("is_face_recognition",0));
        bean.setIs_print(sharedPre.getInt("is_print",0));
        bean.setPrint_items(sharedPre.getString("print_items",""));
        // Runs after print_items is loaded, so it sees that value; store and chain names are not
        // yet set at this point.
        bean.performPrintData();
        bean.setStore_name(sharedPre.getString("store_name",""));
        bean.setChain_name(sharedPre.getString("chain_name",""));

    }


    public SignInBean getSignInData() {
        return signInData;
    }

    public void setSignInData(SignInBean signInData) {
        this.signInData = signInData;
    }

    public void clearSignInData(){
        signInData = null;
    }

    /**
     * Returns false when temperature monitoring is 0 or the current screen is FUN_CKDY_NEW. If no
     * configuration has been loaded yet, it returns true.
     */
    public boolean needShowTemp(){
        if (appConfigBean != null){
            if(appConfigBean.getIs_temperature_monitor() == 0){
                return false;
            }
            if (currentFun == FunctionEnum.FUN_CKDY_NEW){ // 出库打印时不显示
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false when face recognition is 0 or the current screen is FUN_QDM or FUN_CW. If no
     * configuration has been loaded yet, it returns true.
     */
    public boolean needShowFace(){
        if (appConfigBean != null){
            if(appConfigBean.getIs_face_recognition() == 0){
                return false;
            }
            if (currentFun == FunctionEnum.FUN_QDM || currentFun == FunctionEnum.FUN_CW){ // 签到码和CW功能时不显示
                return false;
            }
        }

        return true;
    }
}
