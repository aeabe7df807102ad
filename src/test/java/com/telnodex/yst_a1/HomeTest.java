/*
 * Drives the home screen in its unbound and bound states against the stub server. Unbound, it
 * opens the bind screen on start and from its title, and refuses the cards. Bound, it loads the
 * store config into AppData and preferences and shows the chain name from the next start. It also
 * opens each function's screen from its card, drops a token the server no longer knows, and
 * downloads a newer version before handing it to the installer.
 */
package com.telnodex.yst_a1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telnodex.yst_a1.databinding.ActivityFuncChooseBinding;
import com.telnodex.yst_a1.newVersion.FunctionEnum;
import com.telnodex.yst_a1.newVersion.ui.FaceAndTempActivity;
import com.telnodex.yst_a1.newVersion.ui.FuncChooseActivity;
import com.telnodex.yst_a1.newVersion.ui.ScanCodeActivity;

import network.api.bean.AppConfigBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import utils.AppData;

public class HomeTest extends KioskTestBase {

    static FuncChooseActivity home() {
        return start(FuncChooseActivity.class, new Intent(app(), FuncChooseActivity.class));
    }

    /** The text that reads 点击绑定 on an unbound kiosk and the chain name on a bound one. */
    static TextView titleText(ActivityFuncChooseBinding binding) {
        // The title is the third child of the banner's parent layout.
        return (TextView) ((ViewGroup) binding.banner.getParent()).getChildAt(2);
    }

    @Test
    public void freshStartShowsBindScreenAndUnboundHome() {
        // The app was created before this test with no printer attached (the base class unplugs it
        // after each test), so its startup toast is already recorded.
        assertTrue(ShadowToast.showedToast("未检测到到打印机"));
        FuncChooseActivity home = home();
        // The face engine does not load in this environment, and home reports it with a toast.
        waitForToast("人脸识别引擎加载失败");

        // An unbound home opens the bind screen as soon as it starts, and the title click below
        // opens it again.
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(home.getBinding().getVm().hasBind.get());
        assertEquals("点击绑定", titleText(home.getBinding()).getText().toString());
        click(home.getBinding().cardSignIn);
        assertEquals("请先绑定", lastToast());
        click(titleText(home.getBinding()));
        assertEquals(MainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void boundStartLoadsTheStoreConfig() {
        bindKiosk();
        FuncChooseActivity first = home();
        // The banner's two entries come from the store config that this first start loads.
        idleUntil(() -> first.getBinding().banner.getRealCount() == 2);
        // The chain name is read when hasBind changes, so it shows from the next start on.
        FuncChooseActivity home = home();
        idleUntil(() -> "星光教育".contentEquals(titleText(home.getBinding()).getText()));

        AppConfigBean config = AppData.getInstance().getAppConfigBean();
        // The config is kept both in AppData and in the ystBg and note_config preferences, and its
        // print items become the print map.
        assertEquals("星光少儿培训中心", config.getStore_name());
        assertEquals("星光少儿培训中心", prefs("ystBg").getString("store_name", ""));
        assertEquals(Boolean.TRUE, config.getPrintMap().get("stu_name"));
        assertTrue(prefs("note_config").getBoolean("is_send_note", false));
        assertTrue(home.getBinding().getVm().hasBind.get());
    }

    @Test
    public void unknownTokenIsClearedAndBindScreenOpens() throws Exception {
        bindKiosk();
        // The server restarts and forgets the token; the kiosk keeps it and the store's key.
        restartServer();
        FuncChooseActivity home = home();
        // Home clears the token once the server answers that it does not know it.
        idleUntil(() -> prefs("myToken").getString("token", "").isEmpty());

        // Home may start other screens first, so intents are taken off until the bind screen's; if
        // the queue runs out, next is null and the assertion below throws.
        Intent next;
        do {
            next = shadowOf(home).getNextStartedActivity();
        } while (next != null && !MainActivity.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void cardsOpenTheirScreens() {
        bindKiosk();
        FuncChooseActivity home = home();
        idleUntil(() -> "星光教育".contentEquals(titleText(home.getBinding()).getText()));
        ActivityFuncChooseBinding binding = home.getBinding();
        assertNotNull(binding.cardQrCode.findViewById(R.id.iv_qr_code));
        assertNotNull(binding.cardGetTemperature.findViewById(R.id.iv_temperature_measurement));

        // Each card sets AppData.currentFun before opening its screen; every card but search goes
        // to the face screen.
        click(binding.cardSignIn);
        assertEquals(FunctionEnum.FUN_SKQD, AppData.getInstance().currentFun);
        assertEquals(FaceAndTempActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(binding.cardQrCode);
        assertEquals(FunctionEnum.FUN_QDM, AppData.getInstance().currentFun);
        assertEquals(FaceAndTempActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(binding.cardSearch);
        assertEquals(FunctionEnum.FUN_CKDY_NEW, AppData.getInstance().currentFun);
        assertEquals(ScanCodeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        click(binding.cardGetTemperature);
        assertEquals(FunctionEnum.FUN_CW, AppData.getInstance().currentFun);
        assertEquals(FaceAndTempActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // A fresh config with the temperature monitor off replaces the loaded one, so the
        // temperature card refuses with a toast.
        AppData.getInstance().currentFun = FunctionEnum.FUN_SKQD;
        AppConfigBean monitorOff = new AppConfigBean();
        monitorOff.setIs_temperature_monitor(0);
        AppData.getInstance().setAppConfigBean(monitorOff);
        click(binding.cardGetTemperature);
        // the face engine's activation may tell its own result at the same time
        assertTrue(ShadowToast.showedToast("测温模块未开启"));
    }

    @Test
    public void newerVersionIsDownloadedAndInstalled() {
        bindKiosk();
        FuncChooseActivity home = home();
        // A bound start asks the server for a newer version and shows this dialog when one exists.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("有新版本", shadowOf(dialog).getTitle().toString());

        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The download's id is kept in the downloadcomplete preferences, and the request it names
        // points at the new apk.
        long id = prefs("downloadcomplete").getLong("refernece", 0);
        DownloadManager.Request request = shadowOf((DownloadManager) app().getSystemService(DownloadManager.class)).getRequest(id);
        assertTrue(shadowOf(request).getUri().toString().endsWith("/yst_a1-1.0.7.2.apk"));

        // The completion broadcast for that id makes the app open the downloaded file with
        // ACTION_VIEW as a package archive, which asks the system to install it.
        app().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idleUntil(() -> {
            Intent next = shadowOf(app()).peekNextStartedActivity();
            return next != null && Intent.ACTION_VIEW.equals(next.getAction());
        });
        assertEquals("application/vnd.android.package-archive", shadowOf(app()).getNextStartedActivity().getType());
    }
}
