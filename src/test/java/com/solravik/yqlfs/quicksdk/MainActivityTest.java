/*
 * Robolectric tests that drive MainActivity through its game bridge. Each test first reaches the
 * activity, either by launch (the whole start, with permissions granted) or by startMain (no
 * splash and no answer to the permission request). It then swaps the activity's gameSide for a
 * lambda that appends each outgoing message to toGame. game() sends a call the way the game would
 * and drains the main looper, and reply() takes the oldest message back out as JSON. Because
 * game() and reply() use activity, launch or startMain must run before either of them.
 */
package com.solravik.yqlfs.quicksdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.giant.customloadingview.UniversalLoadingView;
import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.OrderInfo;
import com.tendcloud.tenddata.TalkingDataGA;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Posted work, such as delayed splash callbacks or initialisation, runs only when a test idles the
 * main looper, so the tests choose exactly when it happens.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * SetGameRoleInfo's full record: rolelevel is a JSON number while most other fields are
     * strings, and roleid "r1" is what the payment is later expected to hold.
     */
    private static final String ROLE = "{\"roleid\":\"r1\",\"rolename\":\"Hero\",\"serverid\":\"s1\",\"servername\":\"One\","
            + "\"rolelevel\":7,\"viplevel\":\"0\",\"gamebalance\":\"10\",\"partyid\":\"\",\"partyname\":\"\",\"professionid\":\"1\","
            + "\"profession\":\"Mage\",\"gender\":\"0\",\"power\":\"99\",\"partyroleid\":\"\",\"partyrolename\":\"\","
            + "\"friendlist\":\"\",\"createtime\":\"1700000000\",\"type\":0}";
    /**
     * buynum "2" and price "6.00" arrive as strings, yet roleAndOrderReachThePayment expects the
     * count 2 and the amount 6.0 on the order, so the activity converts them. orderid "o1" is the
     * body of a paid reply.
     */
    private static final String ORDER = "{\"productid\":\"p1\",\"productname\":\"Gems\",\"productdesc\":\"60 gems\","
            + "\"orderid\":\"o1\",\"buynum\":\"2\",\"price\":\"6.00\",\"extparam\":\"x\"}";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Messages sent to the game, as "name message" and in the order they were sent; reply()
     * removes them from the front.
     */
    private final List<String> toGame = new ArrayList<>();
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    /**
     * Start.launch passes through the splash, grants the permissions and idles the looper.
     * gameSide is replaced only afterwards, so anything sent to the game during the launch is not
     * recorded here.
     */
    private void launch() throws Exception {
        controller = Start.launch();
        activity = controller.get();
        // From here on, every message the activity sends to the game lands in toGame.
        activity.nativeAndroid.gameSide = (name, message) -> toGame.add(name + " " + message);
    }

    /** MainActivity started as SplashActivity starts it, before any permission is answered. */
    private void startMain() throws Exception {
        // This is an explicit intent with no Start.allow afterwards, so the permission request
        // stays unanswered and the SDK is not initialised.
        controller = Start.follow(new Intent(app, MainActivity.class));
        activity = controller.get();
        // With no OpenGL ES 2.0, interactionJsVst stays null and
        // deviceWithoutGlEs2GetsAToastAndNoBridge expects that; the guard then leaves
        // nativeAndroid untouched.
        if (activity.interactionJsVst != null) {
            activity.nativeAndroid.gameSide = (name, message) -> toGame.add(name + " " + message);
        }
    }

    private void game(String name, String message) {
        activity.nativeAndroid.callFromGame(name, message);
        // Idling lets anything the call posted run, such as a reply or a payment result, before
        // the test reads toGame.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * This asserts that exactly one message is pending and that it carries this name. For example,
     * "Login {...}" with name "Login" (5 chars) is cut at index 6, which leaves the JSON.
     */
    private JSONObject reply(String name) throws Exception {
        assertEquals(1, toGame.size());
        assertTrue(toGame.get(0), toGame.get(0).startsWith(name + " "));
        return new JSONObject(toGame.remove(0).substring(name.length() + 1));
    }

    /** What run does to the process: "exit" and the status it ends with, or "returned". */
    private static String exitOf(Runnable run) {
        // checkExit throws, so System.exit(0) inside run becomes SecurityException("exit 0")
        // instead of stopping the JVM. checkPermission is empty, so every other check passes,
        // including the reset in the finally block.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            run.run();
            return "returned";
        } catch (SecurityException e) {
            return e.getMessage();
        } finally {
            // Removing the manager restores normal exits for later tests and for the runner.
            System.setSecurityManager(null);
        }
    }

    /**
     * The launch intent opens SplashActivity, which starts nothing until one second of looper time
     * passes; after that it has started MainActivity and is finishing.
     */
    @Test
    public void splashStartsTheGameAndFinishes() throws Exception {
        Start.setGlEsVersion(0x20000);
        Activity splash = Start.follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        assertTrue(splash instanceof SplashActivity);
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    /**
     * With OpenGL ES 2.0, MainActivity logs its initialize URL, puts an ImageView and a loading
     * view in the root frame, and asks for two permissions in a fixed order. The SDK stays
     * uninitialised until the user answers.
     */
    @Test
    public void gameStartLaysSplashAndInitialisesTheSdkOncePermitted() throws Exception {
        Start.setGlEsVersion(0x20000);
        startMain();
        assertTrue(ShadowLog.getLogsForTag("EgretNative").get(0).msg.startsWith("initialize https://"));
        FrameLayout root = activity.nativeAndroid.getRootFrameLayout();
        assertTrue(root.getChildAt(0) instanceof ImageView);
        assertTrue(root.getChildAt(1) instanceof UniversalLoadingView);
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        assertEquals(Arrays.asList(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE), Arrays.asList(asked));
        assertFalse(Sdk.getInstance().isInitialized());

        // Granting runs the result handler, and the idle then lets the posted initialisation
        // complete.
        Start.allow(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(Sdk.getInstance().isInitialized());
    }

    @Test
    public void aRefusedOrUnansweredPermissionEndsTheGame() throws Exception {
        Start.setGlEsVersion(0x20000);
        startMain();
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // This lines up index for index with asked: READ_PHONE_STATE is granted and
        // WRITE_EXTERNAL_STORAGE is denied.
        int[] phoneOnly = {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED};
        assertEquals("exit 0", exitOf(() -> activity.onRequestPermissionsResult(1, asked, phoneOnly)));
        // Empty arrays are what Android delivers when a request is cancelled; that case also exits
        // with status 0.
        assertEquals("exit 0", exitOf(() -> activity.onRequestPermissionsResult(1, new String[0], new int[0])));
        shadowOf(Looper.getMainLooper()).idle();
        // Even after idling, neither refused path has started the SDK.
        assertFalse(Sdk.getInstance().isInitialized());
    }

    @Test
    public void deviceWithoutGlEs2GetsAToastAndNoBridge() throws Exception {
        // 0x10001 is below the 0x20000 that Start treats as 2.0, so the activity shows only a
        // toast: it makes no bridge and no permission request.
        Start.setGlEsVersion(0x10001);
        startMain();
        assertEquals("This device does not support OpenGL ES 2.0.", ShadowToast.getTextOfLatestToast());
        assertNull(activity.interactionJsVst);
        assertNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void initializeRepliesAndRemovesTheSplash() throws Exception {
        launch();
        // exitgameinfo is a JSON string inside the JSON, so the activity parses it a second time
        // into exitGameJsonObj.
        game("Initialize", "{\"exitgameinfo\":\"{\\\"tip\\\":\\\"bye\\\"}\"}");
        JSONObject first = reply("Initialize");
        assertEquals("QuickSDK", first.getString("channelType"));
        assertEquals("Game", first.getString("appName"));
        assertEquals("com.solravik.yqlfs.quicksdk", first.getString("bundleId"));
        assertEquals("1.0.0", first.getString("clientVersion"));
        assertEquals("false", first.getString("hasfacebook"));
        assertEquals("bye", activity.exitGameJsonObj.getString("tip"));
        // Once Initialize is answered, the splash image and the loading view are removed from the
        // root frame.
        assertEquals(0, activity.nativeAndroid.getRootFrameLayout().getChildCount());

        // A fresh activity still answers an Initialize whose body is not JSON, and it reports the
        // same deviceId, so the id outlives the activity.
        controller.pause().stop().destroy();
        launch();
        game("Initialize", "not json");
        assertEquals(first.getString("deviceId"), reply("Initialize").getString("deviceId"));
    }

    @Test
    public void openUrlStartsABrowsableView() throws Exception {
        launch();
        // The OpenURL body is the URL itself, not JSON.
        game("OpenURL", "https://example.com/notice");
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertTrue(intent.hasCategory(Intent.CATEGORY_BROWSABLE));
        assertEquals(Uri.parse("https://example.com/notice"), intent.getData());
    }

    @Test
    public void loginRepliesWithTheSignedInUser() throws Exception {
        // Start.launch has already initialised the SDK, so this login succeeds. The reply's user
        // fields must match the SDK's current user, and loginType echoes the message.
        launch();
        game("Login", "guest");
        JSONObject login = reply("Login");
        assertEquals("1", login.getString("status"));
        assertEquals(User.getInstance().getUserInfo().getUID(), login.getString("userid"));
        assertEquals(User.getInstance().getUserInfo().getUserName(), login.getString("username"));
        assertEquals(User.getInstance().getUserInfo().getToken(), login.getString("token"));
        assertEquals("guest", login.getString("loginType"));
    }

    @Test
    public void loginBeforeTheSdkIsInitialisedFails() throws Exception {
        Start.setGlEsVersion(0x20000);
        startMain();
        // Nothing is idled between allow and Login, so the posted initialisation has not run when
        // Login arrives. The failure reply is then only an empty status.
        Start.allow(activity);
        game("Login", "guest");
        assertEquals("{\"status\":\"\"}", reply("Login").toString());
    }

    @Test
    public void logoutSignsOutAndRepliesWithTheLoginType() throws Exception {
        launch();
        game("Login", "guest");
        reply("Login");
        // Logout's body is empty, so the loginType in its reply is the one remembered from the
        // earlier Login, and the SDK's user is cleared.
        game("Logout", "");
        assertEquals("guest", reply("Logout").getString("loginType"));
        assertNull(User.getInstance().getUserInfo());
    }

    @Test
    public void roleAndOrderReachThePayment() throws Exception {
        launch();
        game("SetGameRoleInfo", ROLE);
        // A role with only roleid is not taken: the payment below still holds r1.
        game("SetGameRoleInfo", "{\"roleid\":\"r2\"}");
        game("Pay", ORDER);
        OrderInfo order = Payment.getInstance().getOrder();
        assertEquals("p1", order.getGoodsID());
        assertEquals("o1", order.getCpOrderID());
        assertEquals(2, order.getCount());
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals("x", order.getExtrasParams());
        assertEquals("r1", Payment.getInstance().getRole().getGameRoleID());

        // An order without extparam never reaches the payment, so getOrder still returns the
        // earlier object.
        game("Pay", ORDER.replace(",\"extparam\":\"x\"", ""));
        assertSame(order, Payment.getInstance().getOrder());
    }

    @Test
    public void onlyAPaidOrderRepliesToTheGame() throws Exception {
        launch();
        // By default the payment reports failure, and a failed order sends nothing to the game.
        game("Pay", ORDER);
        assertTrue(toGame.isEmpty());
        Payment.getInstance().setPays(true);
        game("Pay", ORDER);
        // A paid order's reply body is the cp order id "o1", not JSON.
        assertEquals(Arrays.asList("Pay o1"), toGame);
    }

    @Test
    public void analyticsReachTalkingData() throws Exception {
        launch();
        TalkingDataGA.records.clear();
        game("TDLevel", "{\"accountId\":\"a1\",\"level\":3}");
        game("CompletedRegistration", "{\"accountid\":\"a1\",\"registrationMethod\":\"facebook\",\"level\":1,"
                + "\"serverid\":\"s1\",\"rolename\":\"Hero\",\"age\":20,\"gender\":0}");
        game("SubmitLogin", "{\"accountid\":\"a1\",\"registrationMethod\":\"googleplay\",\"level\":2,"
                + "\"serverid\":\"s1\",\"rolename\":\"Hero\",\"age\":20,\"gender\":1}");
        game("SubmitLogin", "{\"accountid\":\"a1\",\"registrationMethod\":\"quick_together\",\"level\":2,"
                + "\"serverid\":\"s1\",\"rolename\":\"Hero\",\"age\":20,\"gender\":2}");
        game("SubmitLogin", "{\"accountid\":\"a1\",\"registrationMethod\":\"mail\",\"level\":2,"
                + "\"serverid\":\"s1\",\"rolename\":\"Hero\",\"age\":20,\"gender\":0}");
        game("SubmitCheckPay", "{\"orderId\":\"o1\",\"contentType\":\"gems\",\"valToSum\":6,\"currency\":\"CNY\","
                + "\"numItems\":60,\"paymentType\":\"quick\"}");
        game("SubmitPaySuccess", "{\"orderId\":\"o1\"}");
        game("SpentCredits", "{\"credits_id\":\"sword\",\"credits_quantity\":1,\"credits_used\":30}");
        // This pins the mapping to TalkingData. Each registration or login sets the account, type,
        // level, server, name, age and gender in that order. registrationMethod facebook,
        // googleplay, quick_together and mail become TYPE1, TYPE2, TYPE5 and ANONYMOUS, and gender
        // 0, 1 and 2 become MALE, FEMALE and UNKNOW. Numbers in the charge and purchase records
        // print as doubles, such as 6 to 6.0.
        assertEquals(Arrays.asList("setAccount a1", "setLevel a1 3",
                "setAccount a1", "setAccountType a1 TYPE1", "setLevel a1 1", "setGameServer a1 s1",
                "setAccountName a1 Hero", "setAge a1 20", "setGender a1 MALE",
                "setAccount a1", "setAccountType a1 TYPE2", "setLevel a1 2", "setGameServer a1 s1",
                "setAccountName a1 Hero", "setAge a1 20", "setGender a1 FEMALE",
                "setAccount a1", "setAccountType a1 TYPE5", "setLevel a1 2", "setGameServer a1 s1",
                "setAccountName a1 Hero", "setAge a1 20", "setGender a1 UNKNOW",
                "setAccount a1", "setAccountType a1 ANONYMOUS", "setLevel a1 2", "setGameServer a1 s1",
                "setAccountName a1 Hero", "setAge a1 20", "setGender a1 MALE",
                "onChargeRequest o1 gems 6.0 CNY 60.0 quick", "onChargeSuccess o1", "onPurchase sword 1 30.0"),
                TalkingDataGA.records);

        TalkingDataGA.records.clear();
        ShadowLog.clear();
        // Every handler is fed malformed JSON. None records anything, and each logs exactly one
        // line with the marker text, so after ShadowLog.clear the count across all tags is six.
        for (String name : Arrays.asList("TDLevel", "CompletedRegistration", "SubmitLogin", "SubmitCheckPay", "SubmitPaySuccess", "SpentCredits")) {
            game(name, "{oops");
        }
        assertTrue(TalkingDataGA.records.isEmpty());
        assertEquals(6, ShadowLog.getLogs().stream().filter(log -> log.msg.contains("异常")).count());
    }

    @Test
    public void lifecycleReachesTheRuntimeAndTheSdk() throws Exception {
        launch();
        controller.pause();
        // Pause and resume are passed on to the runtime, which reports them through isPaused.
        assertTrue(activity.nativeAndroid.isPaused());
        controller.resume();
        assertFalse(activity.nativeAndroid.isPaused());

        ShadowLog.clear();
        // The new intent's action and then pause, stop and destroy reach the SDK in this order, as
        // read from the QuickSDK log tag.
        controller.newIntent(new Intent(Intent.ACTION_VIEW)).pause().stop().destroy();
        assertEquals(Arrays.asList("onNewIntent android.intent.action.VIEW", "onPause MainActivity", "onStop MainActivity",
                "onDestroy MainActivity"), ShadowLog.getLogsForTag("QuickSDK").stream().map(log -> log.msg).collect(Collectors.toList()));
    }

    @Test
    public void backShowsTheAppsOwnExitDialog() throws Exception {
        launch();
        // Back opens an AlertDialog, which is identified here by its title text.
        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        assertEquals("退出", shadowOf(dialog).getTitle().toString());
    }
}
