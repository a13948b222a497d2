/*
 * Runs a game whose drawing and logic sit behind a GameView, and carries out the platform work
 * that view asks for. In onCreate it builds the shared helpers, restores or creates a Facebook
 * session, starts the in-app billing helper and analytics, and then hands m_handler and device
 * details to GameView.init. From then on, each message arriving at m_handler is routed by msg.what
 * to one of three kinds of work: a text-input overlay, a web view or external viewer, or sound,
 * billing and Facebook calls. Results go back through m_GLView methods or static GameView native
 * calls. The flags m_bEditMode and m_bWebMode record which overlay is open, and the Back key and
 * the lifecycle methods read them.
 */
package com.obrerio.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.HttpMethod;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionDefaultAudience;
import com.facebook.SessionLoginBehavior;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.model.GraphObject;
import com.facebook.model.GraphUser;
import com.facebook.widget.WebDialog;
import com.flurry.android.FlurryAgent;
import com.google.android.gcm.GCMRegistrar;
import com.obrerio.NuriBase.audio.AudioClip;
import com.obrerio.NuriBase.audio.SoundClip;
import com.obrerio.NuriBase.game.Define;
import com.obrerio.NuriBase.template.AES;
import com.obrerio.NuriBase.template.AppInfo;
import com.obrerio.NuriBase.template.FacebookJsonParser;
import com.obrerio.NuriBase.template.PhoneInfo;
import com.obrerio.NuriBase.template.SystemUtil;
import com.obrerio.NuriBase.template.VersionCheck;
import com.obrerio.NuriBase.template.WebProgressDialog;
import com.obrerio.template.google.IabHelper;
import com.obrerio.template.google.IabResult;
import com.obrerio.template.google.Inventory;
import com.obrerio.template.google.Purchase;
import com.obrerio.threematch.R;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Full-screen activity that owns the game surface and its input and web overlays. The static
 * fields below are set in onCreate and are shared with any code that reads them through the class.
 */
public class GameActivity extends Activity {

	/**
	 * Static so other classes can reach these helpers without a reference to the activity. Each
	 * onCreate replaces them.
	 */
	public static AES m_Aes;
	public static SystemUtil m_SystemUtil;
	public static PhoneInfo m_PhoneInfo;

	public static View m_View;
	private GameView m_GLView;

	private static SoundClip m_SoundClip;
	private static AudioClip m_AudioClip;

	// userinterface
	public boolean m_bEditMode;
	public boolean m_bWebMode;

	private LinearLayout m_LinearLayout;
	private ImageView m_ImageView;
	private EditText m_EditText;
	private Button m_BtnOk;
	private Button m_BtnCancel;

	private WebView m_WebView;

	public boolean m_bEditAutoClose;

	public String TAG = GameActivity.class.getSimpleName();

	public boolean m_bWebControl = false;
	public boolean m_bWebModeRequest = false;
	public boolean m_bChartBoost = false;
	public boolean m_bGooglePlay = false;
	public boolean m_bSleep = false;

	/**
	 * Maps a sound path to the stream id of its latest effect. STOPSOUND stops only that stream,
	 * so an earlier stream of the same path keeps playing.
	 */
	private final HashMap<String, Integer> mPathStream = new HashMap<String, Integer>();

	private WebProgressDialog m_WebDialog;

	//Facebook
    private Session m_Session;
    /**
     * Registered with the active session in onStart and passed to login open requests. Every
     * session state change therefore reaches SessionStatusCallback.call.
     */
    private Session.StatusCallback statusCallback = new SessionStatusCallback();
    /**
     * The open request dialog and the action and parameters it was built with. All three are set
     * in showDialogWithoutNotificationBar and cleared again when the dialog completes.
     */
    private WebDialog dialog = null; 
    private String dialogAction = null; 
    private Bundle dialogParams = null;

    /**
     * Friend filter saved by CheckSessionFriend so that friendCallback can pass it to GetFriend
     * once the session has opened.
     */
    private int m_bGameUser = 0; 

	/**
	 * Matches the intent action against both screen actions and only writes a log line for each.
	 * It is registered in onCreate and unregistered in onDestroy.
	 */
	BroadcastReceiver ScreenSleep = new BroadcastReceiver() {
		public static final String strOff = "android.intent.action.SCREEN_OFF";
		public static final String strOn = "android.intent.action.SCREEN_ON";

		@Override
		public void onReceive(Context context, Intent intent) {

			if (intent.getAction().equals(strOff)) {
				m_SystemUtil.d(TAG, "SCREEN_OFF CATCH");
			} else if (intent.getAction().equals(strOn)) {
				m_SystemUtil.d(TAG, "SCREEN_ON CATCH");
			}
		}
	};

	/**
	 * Static handle on the newest instance, set in onCreate so code outside this class can reach
	 * an Activity.
	 */
	public static Activity mActivity = null;

	static {
		// Loads the three native libraries in this order when the class is first loaded, before
		// onCreate runs on any instance.
		System.loadLibrary("crystax_shared");
		System.loadLibrary("stlport_shared");
		System.loadLibrary("ThreeMatch");
	}
	/**
	 * Orientation applied at start, when the web view opens and when it closes. Keeping it in one
	 * field keeps all three places the same.
	 */
	private static int SCREEN_MODE = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
	/**
	 * Sender id passed to GCMRegistrar.register when the device has no stored registration id.
	 */
	public static String PROJECT_ID = "YOUR_GCM_SENDER_ID";
	/**
	 * Starts true, but onCreate overwrites it with the "Debug" intent extra, which defaults to
	 * false.
	 */
	public static boolean m_bDebug = true;
	/**
	 * Key returned by Define.GetKey for this game type. It is given to IabHelper at setup and
	 * passed with every purchase result to onItemResult.
	 */
	private static String strKey;
	private static int GameType = Define.APP_THREEMATCH;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The window features and flags must be requested before setContentView further down, or
		// requestWindowFeature throws. The screen is kept on and the activity is shown over the
		// lock screen.
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setRequestedOrientation(SCREEN_MODE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);

		mActivity = this;
		// Must be set before initInAppHelper, which builds IabHelper with this key.
		strKey = Define.GetKey(GameType);

		mPathStream.clear();
		// Read from the launching intent. It drives both SystemUtil logging and the debug flag
		// passed to GameView.init.
		m_bDebug = getIntent().getBooleanExtra("Debug", false);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Intialization Require Instance
		m_SystemUtil = new SystemUtil(getApplicationContext(), m_bDebug);
		// These helpers must exist before GameView.init, which reads the data path, account name
		// and device id from them.
		m_PhoneInfo = new PhoneInfo(getApplicationContext());

		m_AudioClip = new AudioClip(getApplicationContext());
		m_SoundClip = new SoundClip(getApplicationContext());

		// Checks device and manifest support before asking for a token. The id returned by
		// registerToken is the one stored before any new registration, and it is passed to the
		// game as is.
		GCMRegistrar.checkDevice(this);
		GCMRegistrar.checkManifest(this);
		String szGcmid = registerToken();

		//Facebook
        m_Session = Session.getActiveSession();
        // Keeps an active session that is not closed. Otherwise it restores the session saved by
        // onSaveInstanceState, and if there is none it builds a fresh one for the app id.
        // Whichever is kept becomes the active session, which onStart later reads.
        if (m_Session == null || m_Session.getState().isClosed()) {
            if (savedInstanceState != null) {
                m_Session = Session.restoreSession(getApplicationContext(), null, statusCallback, savedInstanceState);
            }
            if (m_Session == null) {
                m_Session = new Session.Builder(getBaseContext())
                        .setApplicationId(getString(R.string.app_id))
                        .build();
            }
            Session.setActiveSession(m_Session);
        }
        Settings.setPlatformCompatibilityEnabled(true);

		// In-App
		initInAppHelper();
		// Analytics session opened here, and closed in onDestroy.
		FlurryAgent.onStartSession(this, Define.GetFLKey(GameType));

		// One receiver handles both actions, so the filter gets SCREEN_ON added to the SCREEN_OFF
		// it was built with.
		IntentFilter ScreenFilter = new IntentFilter(Intent.ACTION_SCREEN_OFF);

		ScreenFilter.addAction(Intent.ACTION_SCREEN_ON);
		registerReceiver(ScreenSleep, ScreenFilter);

		// The layout must be set before any findViewById, so m_GLView and the views wired in
		// setViewController only exist after this line.
		setContentView(R.layout.gamelive);

		m_GLView = (GameView) findViewById(R.id.surface);

		// Gives the game the message handler, store type, language code, data path, account,
		// device id, push token and screen size. Messages the view sends to m_handler come back to
		// handleMessage.
		m_GLView.init(m_handler, Define.TEL_GOOGLE, getSystemLng(),
				m_SystemUtil.dataAbsolutePath(),
				m_PhoneInfo.getAccountName(),
				m_PhoneInfo.getDeviceId(), szGcmid, 
				metrics.widthPixels, metrics.heightPixels, m_bDebug);
		setViewController();
	}

	 /***********************************************************************
     *                                                                     *
     *                        SESSION ACTIVITY                             *
     *                                                                     *
     **********************************************************************/

    @Override
    public void onStart(){
        super.onStart();
        // Relies on onCreate having set an active session. The callback is added while the
        // activity is visible and removed in onStop.
        Session.getActiveSession().addCallback(statusCallback);
    }

    @Override
    public void onStop() {
        super.onStop();
        Session.getActiveSession().removeCallback(statusCallback);
    }

	/**
	 * Client for the in-app web view. It shows a progress dialog while a page loads and keeps all
	 * link navigation inside the view.
	 */
	public class CWebViewClient extends WebViewClient {

		Context m_Context;

		public CWebViewClient(Context context) {

			m_Context = context;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {

			super.onPageStarted(view, url, favicon);
			// A progress dialog is shown for each page; onPageFinished dismisses it and clears the
			// field.
			if (m_WebDialog == null) {
				m_WebDialog = WebProgressDialog.show(m_Context, "", "", true,
						true, null, R.style.WebProgress);
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		/**
		 * Returning false lets the WebView load every clicked link itself rather than passing it
		 * to another app.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			return false;
		}

		@Override
		public void onPageFinished(WebView view, String url) {

			super.onPageFinished(view, url);
			// Each finished page dismisses the dialog opened in onPageStarted. Clearing the field
			// lets the next page open a new one.
			m_WebDialog.dismiss();
			m_WebDialog = null;
		}
	}

	@Override
	public void onPause() {

		m_SystemUtil.d(TAG, "OnPause");
		super.onPause();
		// Hides the keyboard but leaves m_bEditMode set, so the input box is still open after
		// resume. webHide(true) defers the orientation reset to onResume through
		// m_bWebModeRequest.
		if (m_bEditMode)
			keyboardControl(false);
		if (m_bWebMode)
			webHide(true);
		// Pauses the game view and hides it, and stops all music and effects. onResume does not
		// restart the music itself.
		m_GLView.onPause();
		m_bSleep = true;
		m_GLView.setVisibility(View.INVISIBLE);
		m_AudioClip.stopBackgroundMusic();
		m_SoundClip.stopAllEffects();
	}

	@Override
	public void onResume() {
		m_SystemUtil.d(TAG, "OnResume");
		super.onResume();
		// Finishes an orientation reset that webHide put off during onPause.
		if (m_bWebModeRequest) {
			m_bWebModeRequest = false;
			setRequestedOrientation(SCREEN_MODE);
		}
		m_GLView.onResume();
		m_bSleep = false;
		m_GLView.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroy() {

		m_SystemUtil.d(TAG, "OnDestroy");
		// The billing helper is disposed before the field is cleared. The receiver registered in
		// onCreate is released before the game view is destroyed.
		m_SystemUtil.terminate();
		if (m_IabHelper != null)
			m_IabHelper.dispose();
		m_IabHelper = null;
		unregisterReceiver(ScreenSleep);
		FlurryAgent.onEndSession(this);
		m_GLView.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {

		m_SystemUtil.d(TAG, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
		// Stores the Facebook session in the bundle that onCreate passes to Session.restoreSession
		// after the activity is recreated.
		Session.saveSession(m_Session, outState);
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstatnceState) {

		super.onRestoreInstanceState(savedInstatnceState);
	}

	@Override
	public void onBackPressed() {


		// Back goes first to the input box, then to the web view, and only then to the game.
		// Setting m_bEditAutoClose first is needed because inputModeHide does nothing without it.
		if (m_bEditMode) {
			m_bEditAutoClose = true;
			inputModeHide();
		} else if (m_bWebMode) {
			// Steps back through page history while the view is under this control. When no
			// earlier page is left, the view closes and the orientation is reset at once.
			if (m_bWebControl && m_WebView.canGoBack() == true) {
				m_WebView.goBack();
			} else
				webHide(false);
		} else {
			m_GLView.onBackPress();
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean bFlag = true;

		// Volume keys are consumed on both press and release but act only on ACTION_UP, so one
		// press changes the volume by one step. All other keys get the default handling.
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (event.getAction() == KeyEvent.ACTION_UP)
				volumeControl(1);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (event.getAction() == KeyEvent.ACTION_UP)
				volumeControl(-1);
			break;

		default:
			return super.dispatchKeyEvent(event);
		}
		return bFlag;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
		// The same result goes to both the billing helper (the purchase flow uses request code
		// 10001) and the active Facebook session (login). If the session is open afterwards, the
		// current user is fetched and logged.
		m_IabHelper.handleActivityResult(requestCode, resultCode, data);
        Session.getActiveSession().onActivityResult(this, requestCode, resultCode, data);
        SessionState state = m_Session.getState();
        
        if(state.isOpened()){
			Request.newMeRequest(m_Session, new Request.GraphUserCallback() {

					@Override
					public void onCompleted(GraphUser user, Response resonse) {
						// A failed request has no user to log.
						if (user != null)
							m_SystemUtil.d("onActiveResult", "User id = "+user.getId() +" name = "+user.getName() + " etc " + user.getProperty("email"));
					}
				}).executeAsync();
				
        }
	}
	
	/**
	 * Reacts to every state change of a session opened with statusCallback. An open session leads
	 * to a user lookup and SnsLogin, and any state that is not open reports a logout to native
	 * code.
	 */
	private class SessionStatusCallback implements Session.StatusCallback {
        @Override
        public void call(Session session, SessionState state,Exception exception) {
        	m_SystemUtil.d(TAG, " msg " + state);
			
        	// The user is fetched asynchronously, so SnsLogin runs in the request callback and not
        	// during this call.
        	if(state.isOpened()){
				Request.newMeRequest(m_Session, new Request.GraphUserCallback() {

					@Override
					public void onCompleted(GraphUser user, Response resonse) {
						// A failed request has no user: native code hears a logout, as for a failed login.
						if (user == null) {
							GameView.nativeLogoutResult();
							return;
						}
						m_SystemUtil.d("onActiveResult", "User id = "+user.getId() +" name = "+user.getName() + " etc " + user.getProperty("email"));
						SnsLogin(user);
					}
				}).executeAsync();
				
           } else if (state.isOpened()==false) {
				// Any state that is not open reaches this call, including intermediate states.
				GameView.nativeLogoutResult();
		   }
		   if(state.isClosed()){
               m_SystemUtil.d(TAG, "session close true");
           } else {
               m_SystemUtil.d(TAG, "session close false");
           }
        }
    }


  /***********************************************************************
     *                                                                     *
     *                              INAPP                                  *
     *                                                                     *
     **********************************************************************/


    private String registerToken() {
		// GCM keeps the registration id. An empty result means none is stored yet, so registration
		// is started and the result is delivered to the GCM receiver rather than returned here.
		String szId = GCMRegistrar.getRegistrationId(this);
		
		if ("".equals(szId)) {
			GCMRegistrar.register(this, PROJECT_ID);
		}
		return szId;
	}

	/**
	 * Releases the push registration only when one exists.
	 */
	private void unregisterToken() {
		if (GCMRegistrar.isRegistered(this)) {
			GCMRegistrar.unregister(this);
		}
	}

	private IabHelper m_IabHelper;

	/**
	 * Creates the billing helper with the key from Define.GetKey. Its setup runs asynchronously
	 * and its result is not checked.
	 */
	private void initInAppHelper() {

		String szPublicKey = strKey;
		m_IabHelper = new IabHelper(this, szPublicKey);
		m_IabHelper.enableDebugLogging(true);
		// Without a Google account on the device, the dialog's only button destroys the game view
		// and closes the activity. Billing setup still starts below.
		if (m_PhoneInfo.getAccountName().equals("")) {
			AlertDialog.Builder bld = new AlertDialog.Builder(this)
					.setIcon(com.obrerio.NuriBase.R.drawable.ic_launcher)
					.setMessage(getString(R.string.google_noaccount_msg))
					.setTitle(getString(R.string.google_error_infomation))
					.setPositiveButton("Yes",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									m_GLView.onDestroy();
									finish();
								}
							});
			bld.show();
		}
		m_IabHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {

			@Override
			public void onIabSetupFinished(IabResult result) {

			}
		});
	}

	/**
	 * Handles ITEMSYNC. Each owned SKU is reported to the game as an item result, and then the
	 * whole list is consumed in one batch. A purchase left unconsumed by an earlier run is
	 * therefore granted once and then cleared.
	 */
	IabHelper.QueryInventoryFinishedListener m_GotInvenListener = new IabHelper.QueryInventoryFinishedListener() {

		@Override
		public void onQueryInventoryFinished(IabResult result, Inventory inv) {

			// A failed query comes with no inventory, so the owned SKU list is read only on success.
			if (result.isFailure()) {

			} else {
				// Purchases are gathered in SKU order so the consume batch matches what was
				// reported to the game.
				List<String> SkuList = inv.getAllOwnedSkus();
				if (SkuList.size() > 0) {
					List<Purchase> PuchaseList = new ArrayList<Purchase>();
					for (int i = 0; i < SkuList.size(); i++) {
						Purchase purchase = inv.getPurchase(SkuList.get(i));
						PuchaseList.add(purchase);

						String szTransaction = purchase.getOrderId();
						String szProduct = purchase.getSku();
						String szSignedData = purchase.getOriginalJson();
						String szSignature = purchase.getSignature();
						String szPublicKey = strKey;

						m_GLView.onItemResult(szTransaction, szProduct, szSignedData, szSignature, szPublicKey);
					}
					m_IabHelper.consumeAsync(PuchaseList, m_ConsumeMultiFinListener);
					return;
				} else {
					m_SystemUtil.d(TAG, "No Inven");
				}

			}
		}
	};

	/**
	 * Result of the flow started in checkGooglePlay. A failure closes the native item dialog. A
	 * success starts consumption and passes order id, SKU, signed JSON, signature and key to the
	 * game for checking.
	 */
	private IabHelper.OnIabPurchaseFinishedListener m_PurchaseFinListener = new IabHelper.OnIabPurchaseFinishedListener() {

		@Override
		public void onIabPurchaseFinished(IabResult result, Purchase purchase) {

			if (result.isFailure()) {

				m_SystemUtil.d(TAG, "Purchase Failed");
				GameView.nativeItemDialogHide();
			}

			else {

				m_IabHelper.consumeAsync(purchase, m_ConsumeFinListener);
				
				String szTransaction = purchase.getOrderId();
				String szProduct = purchase.getSku();
				String szSignedData = purchase.getOriginalJson();
				String szSignature = purchase.getSignature();
				String szPublicKey = strKey;

				m_GLView.onItemResult(szTransaction, szProduct, szSignedData, szSignature, szPublicKey);
			}
		}
	};

	/**
	 * Only a failed single consume is acted on, by closing the native item dialog. Success needs
	 * no further step here.
	 */
	private IabHelper.OnConsumeFinishedListener m_ConsumeFinListener = new IabHelper.OnConsumeFinishedListener() {

		@Override
		public void onConsumeFinished(Purchase purchase, IabResult result) {

			if (result.isFailure()) {

				m_SystemUtil.d(TAG, "Consume Failed");
				GameView.nativeItemDialogHide();
			}
		}
	};

	private IabHelper.OnConsumeMultiFinishedListener m_ConsumeMultiFinListener = new IabHelper.OnConsumeMultiFinishedListener() {

		@Override
		public void onConsumeMultiFinished(List<Purchase> purchases,
				List<IabResult> results) {

			// The first failed result hides the item dialog once and ends the loop, so several
			// failures give one call.
			for (int i = 0; i < results.size(); i++) {

				if (results.get(i).isFailure()) {

					m_SystemUtil.d(TAG, "Consume Failed");
					GameView.nativeItemDialogHide();
					break;
				}
			}

		}
	};

	/***********************************************************************
	 * 
	 * RECEIVE MESSAGE
	 * 
	 **********************************************************************/
	Handler m_handler = new Handler() {

		// Created with the activity on the main thread, so each case runs on the UI thread and may
		// touch views. Message codes not listed are ignored.
		public void handleMessage(Message msg) {

			boolean bLoop;

			switch (msg.what) {

			case Define.AD_FLURRY:

				RunFlurry((String) msg.obj, msg.arg1, msg.arg2);
				break;

			case Define.IME_SHOW:

				inputModeShow((String) msg.obj, msg.arg2);
				break;

			case Define.IME_HIDE:

				inputModeHide();
				break;

			case Define.HTTP:

				webShow("http", (String) msg.obj);
				break;

			case Define.MAILTO:

				webShow("mailto", (String) msg.obj);
				break;

			case Define.HELP:

				webShow("help", (String) msg.obj);
				break;

			case Define.EXT:

				webShow("Ext", (String) msg.obj);
				break;

			case Define.STOPSOUND:

				// The sound path in msg.obj is the map key. A path with no recorded stream is
				// skipped.
				Integer nStream = mPathStream.get(msg.obj);
				if (nStream != null) {
					m_SoundClip.stopEffect(nStream);
				}
				break;

			case Define.PLAYMUSIC:

				bLoop = msg.arg2 == 1;
				m_AudioClip.playBackgroundMusic(
						(String) msg.obj, bLoop);
				break;

			case Define.STOPMUSIC:

				m_AudioClip.stopBackgroundMusic();
				break;

			case Define.DESTROY:

				finish();
				break;
				
			case Define.FACEBOOK_LOGOUT:

				facebookLogout();
				break;

			case Define.FACEBOOK_LOGIN:

				facebookLogin();
				break;

			case Define.FACEBOOK_REQUEST_FRIEND:

				CheckSessionFriend(msg.arg1);
				break;
			case Define.FACEBOOK_FRIEND_LIST:
				
				SnsFriend((String) msg.obj);
				break;

			case Define.FACEBOOK_REQUEST_WALLPOST:

				SnsPost((String) msg.obj);
				break;

			case Define.FACEBOOK_REQUEST_WALLPOST_OK:

				GameView.nativeGameFBShare(msg.arg1);
				break;

			case Define.PLAYSOUND:

				// arg2 == 1 means loop. A stream id of 0 is not stored. For a path played twice,
				// with stream 5 and then 7, the map ends up holding 7.
				bLoop = msg.arg2 == 1;

				int nStream2 = m_SoundClip.playEffect((String) msg.obj, bLoop);

				if (nStream2 != 0) {

					if (!mPathStream.containsKey(msg.obj)) {

						mPathStream.put((String) msg.obj, nStream2);
					}

					else {

						mPathStream.remove(msg.obj);
						mPathStream.put((String) msg.obj, nStream2);
					}
				}
				break;

			case Define.ITEMSHOP:

				// Only store type 2 starts a Google Play purchase, and other values are ignored.
				if (msg.arg2 == 2) {

					checkGooglePlay((String) msg.obj);
				}
				break;

			case Define.ITEMSYNC:

				// Starts the owned-items query that m_GotInvenListener answers.
				m_IabHelper.queryInventoryAsync(m_GotInvenListener);
				break;
			}
		}
	};

	private void reDraw() {

	}

	/**
	 * Wires the input overlay and the web view from the layout. It must run after setContentView
	 * in onCreate.
	 */
	public void setViewController() {

		m_LinearLayout = (LinearLayout) findViewById(R.id.ll_input);
		m_ImageView = (ImageView) findViewById(R.id.bg2);
		// Tapping the background behind the input box closes it, in the same way as Cancel and
		// Back.
		m_ImageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				m_bEditAutoClose = true;
				inputModeHide();
			}
		});
		m_EditText = (EditText) findViewById(R.id.edit);
		m_EditText.setBackgroundColor(Color.WHITE);
		m_EditText.setTextColor(Color.BLACK);
		// The keyboard's Done action submits just as the OK button does. Other actions return
		// false so the default handling still runs.
		m_EditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				boolean bFlag = false;
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					bFlag = true;
					inputControlForEnter();
				}
				return bFlag;
			}
		});

		TextWatcher tw = new TextWatcher() {

			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// Sends the whole current text on every change, not just the changed part, so the
				// game always holds the full contents.
				inputControlUpdate(s.toString());
			}
		};
		m_EditText.addTextChangedListener(tw);

		m_BtnOk = (Button) findViewById(R.id.button_ok);
		m_BtnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				inputControlForEnter();
			}
		});
		m_BtnCancel = (Button) findViewById(R.id.button_cancel);
		m_BtnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				m_bEditAutoClose = true;
				inputModeHide();
			}
		});
		m_WebView = (WebView) findViewById(R.id.web);
		m_WebView.setWebViewClient(new CWebViewClient(this));
	}

	private void inputControlUpdate(String msg) {

		try {

			// Text goes to the game as UTF-8 bytes, so a character such as "é" arrives as two
			// bytes.
			byte[] buf = msg.getBytes("UTF-8");
			m_GLView.onInputboxUpdate(buf);
		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	private void inputControlForEnter() {

		String msg = m_EditText.getText().toString();
		// Empty text is sent nowhere. It only closes the box when the box was opened with auto
		// close.
		if (msg.length() == 0) {

			if (m_bEditAutoClose) {

				inputModeHide();
			}
		} else {

			try {

				byte[] buf;
				buf = msg.getBytes("UTF-8");
				m_GLView.onInputboxResult(buf);
			} catch (Exception e) {

				e.printStackTrace();
			}
			// In repeat mode the box stays open, is cleared and gets the keyboard again for the
			// next entry. In auto-close mode the box closes after one entry.
			if (m_bEditAutoClose == false) {

				m_EditText.setText("");
				keyboardControl(true);
			} else
				inputModeHide();
		}
	}

	private void keyboardControl(boolean bShow) {

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// SHOW_FORCED keeps the keyboard up until it is hidden explicitly with the window token
		// below.
		if (bShow)
			imm.showSoftInput(m_EditText, InputMethodManager.SHOW_FORCED);
		else
			imm.hideSoftInputFromWindow(m_EditText.getWindowToken(), 0);
	}

	private void inputModeShow(String szTitle, int nPasswd) {

		// nPasswd is a set of flags: 1024 or more turns on auto close, and bit 0 masks the text.
		// For example, 1025 gives a masked box that closes after Enter, 1 gives a masked repeat
		// box, and 1024 gives a plain auto-close box.
		m_bEditAutoClose = nPasswd >= 1024;
		m_ImageView.setVisibility(View.VISIBLE);
		m_EditText.setVisibility(View.VISIBLE);
		m_EditText.setText("");
		PasswordTransformationMethod ptm = null;
		if ((nPasswd & 1) == 1)
			ptm = new PasswordTransformationMethod();
		m_EditText.setTransformationMethod(ptm);
		inputModeControl(true);
	}

	private void inputModeHide() {

		// Does nothing unless auto close is set, so callers that must close the box set
		// m_bEditAutoClose first. Closing always tells native code, with an empty string and 0.
		if (m_bEditAutoClose) {
			m_ImageView.setVisibility(View.INVISIBLE);
			m_EditText.setVisibility(View.INVISIBLE);
			inputModeControl(false);
			reDraw();
			GameView.nativeGameInputClosed("", 0);
		}
	}

	/**
	 * Buttons, keyboard and m_bEditMode change together, so Back and onPause always see the real
	 * state of the box.
	 */
	private void inputModeControl(boolean bShow) {

		int i = bShow ? View.VISIBLE : View.INVISIBLE;
		m_BtnOk.setVisibility(i);
		m_BtnCancel.setVisibility(i);
		keyboardControl(bShow);
		setEditMode(bShow);
	}

	private void webShow(String szMode, String szObj) {

		// "mailto" and "Ext" hand the URI to whatever app handles ACTION_VIEW and never set web
		// mode. Other modes open the in-app web view.
		if (szMode.equalsIgnoreCase("mailto")) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri uri = Uri.parse(szObj);
			intent.setData(uri);
			startActivity(intent);
		} else if (szMode.equalsIgnoreCase("Ext")) {

			Intent intent = new Intent(Intent.ACTION_VIEW);

			Uri uri = Uri.parse(szObj);

			intent.setData(uri);

			startActivity(intent);

		} else {

			// Cache and history are cleared before loading, so canGoBack in onBackPressed only
			// walks pages opened since this call.
			setRequestedOrientation(SCREEN_MODE);
			m_WebView.setVisibility(View.VISIBLE);
			m_WebView.clearDisappearingChildren();
			m_WebView.clearCache(true);
			m_WebView.clearHistory();
			m_WebView.clearView();
			if (szMode.equalsIgnoreCase("http")) {
				m_WebView.loadUrl(szObj);
			} else if (szMode.equalsIgnoreCase("help")
					|| szMode.equalsIgnoreCase("help1")) {
				// The help page is loaded from the unpacked data folder for both "help" and "help1".
				String path = m_SystemUtil.dataAbsolutePath() + "/help.html";

				Uri uri = Uri.fromFile(new File(path));
				m_WebView.loadUrl(uri.toString());
			}
			m_bWebControl = true;
			setWebMode(true);
		}
	}

	private void webHide(boolean bFlag) {

		// The view is hidden only if this class still controls it. bFlag true comes from onPause,
		// where the orientation reset waits for onResume.
		if (m_bWebControl == true) {

			m_bWebControl = false;
			m_WebView.setVisibility(View.INVISIBLE);
		}

		if (bFlag == false) {

			setRequestedOrientation(SCREEN_MODE);
		} else {

			m_bWebModeRequest = true;
		}

		setWebMode(false);
		reDraw();
	}

	private void setEditMode(boolean bFlag) {

		m_bEditMode = bFlag;
	}

	private void setWebMode(boolean bFlag) {

		m_bWebMode = bFlag;
	}

	private void volumeControl(int code) {

		AudioManager am = (AudioManager) getBaseContext().getSystemService(
				Context.AUDIO_SERVICE);
		// A positive code raises the music stream by one step and any other value lowers it. The
		// system volume panel is shown.
		am.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				code > 0 ? AudioManager.ADJUST_RAISE
						: AudioManager.ADJUST_LOWER,
				AudioManager.FLAG_SHOW_UI);
	}

	private void alertBuilder(String szText, int nMode) {

		Toast.makeText(getApplicationContext(), szText, Toast.LENGTH_LONG)
		.show();
		// Mode 0 closes the activity after the toast, and any other mode only shows the toast.
		if (nMode == 0)
			finish();
	}

	private void facebookLogin() {

		// Always builds a new session for the app id and makes it the active one. A session that
		// is not open asks for read access with the email permission and tries single sign-on
		// first. The outcome reaches statusCallback.
		m_Session = new Session.Builder(getBaseContext())
		.setApplicationId(getString(R.string.app_id)).build();
		Session.setActiveSession(m_Session);

		if (!m_Session.isOpened()) {

			Session.OpenRequest openRequest = new Session.OpenRequest(this);
			openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
			openRequest.setPermissions(Arrays.asList("email"));
			openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
			openRequest.setCallback(statusCallback);

			m_Session.openForRead(openRequest);
		} else
			Session.openActiveSession(this, true, statusCallback);
	}

	private void facebookLogout() {

		// Closing the session makes statusCallback report a non-open state, which becomes
		// nativeLogoutResult.
		m_Session.closeAndClearTokenInformation();
	}

	private void SnsLogin(GraphUser user) {

		// Gender is coded 1 for male and 2 otherwise. A missing gender property defaults to 1.
		int nGender = 1;
		
		if(user.getProperty("gender") != null) {
			String szGender = user.getProperty("gender").toString();
			if(isMale(szGender))
				nGender = 1;
			else
				nGender = 2;
		}
		
		// "none" takes the place of an email that the user did not share.
		String szEmail = "none";
		
		if(user.getProperty("email") != null) {
			szEmail = user.getProperty("email").toString();
		}
		
		m_GLView.onSnsLogin(user.getId(), user.getName(), szEmail, nGender, Define.SNS_TYPE_FACEBOOK);
	}
	
    private void CheckSessionFriend(int bGameUser) {

        // Saved for friendCallback, because the friend query can only run once the session opens.
        m_bGameUser = bGameUser;

        // Opens a fresh session as facebookLogin does, but with friendCallback, so login leads to
        // a friend query instead of SnsLogin.
        m_Session = new Session.Builder(getBaseContext()).setApplicationId(getString(R.string.app_id)).build();
        Session.setActiveSession(m_Session);

        if (!m_Session.isOpened()) {

            Session.OpenRequest openRequest = new Session.OpenRequest(this);
            openRequest.setDefaultAudience(SessionDefaultAudience.FRIENDS);
            openRequest.setPermissions(Arrays.asList("email"));
            openRequest.setLoginBehavior(SessionLoginBehavior.SSO_WITH_FALLBACK);
            openRequest.setCallback(friendCallback);

            m_Session.openForRead(openRequest);
        } else
            Session.openActiveSession(this, true, friendCallback);
    }

    Session.StatusCallback friendCallback = new Session.StatusCallback() {
        @Override
        public void call(Session session, SessionState state, Exception exception) {

            // Only the exact OPENED state triggers the query. Other states, including
            // OPENED_TOKEN_UPDATED, are ignored.
            if (state == SessionState.OPENED) {

                GetFriend(m_bGameUser);
            }
        }
    };
    
	private void GetFriend(int bGameUser) {

		String strQuery = null;

		// 0 asks for all friends, and any other value keeps only friends for whom is_app_user is
		// 1.
		if (bGameUser == 0) {

			strQuery = "SELECT name, uid, sex, pic_small, is_app_user FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me())";
		} else {

			strQuery = "SELECT name, uid, sex, pic_small, is_app_user FROM user WHERE uid IN (SELECT uid2 FROM friend WHERE uid1 = me()) AND is_app_user=1";
		}

		Bundle param = new Bundle();
		param.putString("q", strQuery);
		Session session = Session.getActiveSession();

		// Sends the query as parameter "q" to the /fql path with GET on the active session.
		Request request = new Request(session, "/fql", param,
				HttpMethod.GET, new Request.Callback() {

					@Override
					public void onCompleted(Response response) {

						GraphObject go = response.getGraphObject();

						// On error nothing is sent to the game, so the caller gets no friend list.
						if (response.getError() == null) {

							String strJson = go.getInnerJSONObject().toString();
							Log.d(TAG, strJson);

							SnsFriend(strJson);
						}
					}
				});

		// The request is pinned to Graph API version v1.0 and then run as a one-request batch.
		request.setVersion("v1.0");

		Request.executeBatchAsync(request);
	}
	
	/**
	 * Posts an app request. Null or empty text is dropped without telling the game.
	 */
	private void SnsPost(String szText) {

		if((szText == null) || szText.equalsIgnoreCase("")) {

			return;
		}

		Bundle params = new Bundle();
		// The text must hold "recipient^message"; without a '^', szData[1] throws
		// ArrayIndexOutOfBoundsException. An empty recipient or message stays an empty field.
		String[] szData = szText.split("\\^", -1);
		params.putString("message", szData[1]);
		params.putString("to", szData[0]);

		showDialogWithoutNotificationBar("apprequests", params);
	}
	
	private void showDialogWithoutNotificationBar(String action, Bundle params){
        // The completion outcome becomes onFBShare: null values (closed or failed) give 0, an
        // empty bundle (cancel) gives 0, and anything else gives 1. A cancel exception is not
        // logged as an error.
        dialog = new WebDialog.Builder(this, Session.getActiveSession(), action, params).setOnCompleteListener(new WebDialog.OnCompleteListener() {

            @Override
            public void onComplete(Bundle values, FacebookException error) {

                if(error != null && !(error instanceof FacebookOperationCanceledException)){

                    Log.d(TAG, "error");
                }

                if(values == null){

                   Log.d(TAG, "User X button");

                   m_GLView.onFBShare(0);
                } else {
                	
                    if(values.isEmpty()){

                       Log.d(TAG, "User Cancle Button");

                       m_GLView.onFBShare(0);

                    } else {

                       Log.d(TAG, "User Send Button");

                       m_GLView.onFBShare(1);
                    }
                }
                // Cleared on completion so a later request starts with no leftover dialog state.
                dialog = null;
                dialogAction = null;
                dialogParams = null;
            }
        }).build();

        // The dialog's window is made full screen before show, so the notification bar stays
        // hidden behind it.
        Window dialog_window = dialog.getWindow();
        dialog_window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialogAction = action;
        dialogParams = params;

        dialog.show();
    }
	
	/**
	 * Turns the friend JSON, either from GetFriend or sent by native code, into parallel arrays
	 * for onFBFriend. Entries are matched by index, so the i-th id, name, gender, picture and app
	 * flag describe one friend.
	 */
	private void SnsFriend(String szText) {

		FacebookJsonParser parser = new FacebookJsonParser();
		List<JSONObject> list = parser.getArrayJsonObject(szText, "data");
		String[] strFriendID = parser.getJsonValue(list, "uid");
		String[] strFriendName = parser.getJsonValue(list, "name");
		String[] strFriendGender = parser.getJsonValue(list, "sex");
		String[] strFriendPicture = parser.getJsonValue(list, "pic_small");
		String[] strFriendAppuser = parser.getJsonValue(list, "is_app_user");

		// Each uid must parse as a long, and a non-numeric uid throws NumberFormatException.
		long[] friendID = new long[strFriendID.length];
		for(int i=0;i<strFriendID.length;i++) {

			friendID[i] = Long.parseLong(strFriendID[i]);
		}
		
		StringBuilder sbFriendName = new StringBuilder();
		for(int i=0;i<strFriendName.length;i++) {

			// Names are joined with '|', and any '|' inside a name becomes '^' so the separator
			// stays unique. For example, "Ann" and "B|C" become "Ann|B^C".
			sbFriendName.append(strFriendName[i].replaceAll("\\|", "\\^"));
			if(i != strFriendName.length-1){

				sbFriendName.append("|");
			}
		}

		byte[] aBuf = null;

        try {

            aBuf = sbFriendName.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {

            e.printStackTrace();
        }
		
		// Uses the same coding as SnsLogin: 1 when isMale matches and 2 for everything else.
		int[] friendGender = new int[strFriendGender.length];
		for(int i=0;i<strFriendGender.length;i++) {

			friendGender[i] = isMale(strFriendGender[i]) ? 1 : 2;
		}
		
		StringBuilder sbFriendPicture = new StringBuilder();
		for(int i=0;i<strFriendPicture.length;i++) {
			sbFriendPicture.append(strFriendPicture[i].replaceAll("\\|", "\\^"));

			if(i != strFriendPicture.length-1){
				sbFriendPicture.append("|");
			}
		}
		
		// Only the text "true", in any case, counts as an app user (1). Any other value gives 2.
		int[] appuser = new int[strFriendAppuser.length];
		for(int i=0;i<strFriendAppuser.length;i++) {
			appuser[i] = strFriendAppuser[i].equalsIgnoreCase("true") ? 1 : 2;
		}
		
		m_GLView.onFBFriend(friendID, aBuf, friendGender, sbFriendPicture.toString(), appuser);
	}

	/**
	 * Checks the text, then the Play Store app version, and only then starts the purchase flow.
	 */
	private void checkGooglePlay(String szText) {

		// A null or empty product string shows a toast and closes the activity (mode 0). BuyItem
		// sends "sku^description", so an empty SKU with it does not reach this check.
		if ((szText == null) || szText.equalsIgnoreCase("")) {

			alertBuilder(getString(R.string.google_null_msg), 0);
			return;
		}

		// The installed version code of com.android.vending is compared with this fixed value. A
		// result of "1" from stringCheck shows the update message and closes the activity.
		String szLimitMarketVersion = "3002304";
		String szPackageName = "com.android.vending";
		String szPhoneMarketVersion = null;
		AppInfo appInfo = new AppInfo(getApplicationContext());

		szPhoneMarketVersion = appInfo.getPackageVersionCode(szPackageName);
		VersionCheck chk = new VersionCheck();
		String szRtn = chk.stringCheck(szLimitMarketVersion,
				szPhoneMarketVersion, ".");

		if (szRtn.equalsIgnoreCase("1")) {

			alertBuilder(getString(R.string.google_update_msg), 0);
			return;
		}

		// Only the first '^'-separated field is used; extra fields are ignored, and text with no
		// '^' yields the whole string as the SKU. Empty fields are kept, so "^" gives an empty SKU.
		String[] szData = szText.split("\\^", -1);
		// Set before launching the flow, whose result comes back through onActivityResult and
		// m_PurchaseFinListener.
		m_bGooglePlay = true;

		m_IabHelper.launchPurchaseFlow(this, szData[0], 10001,
				m_PurchaseFinListener);
	}

	private void initChartBoost(String szObject) {

	}

	private void startEventChartBoost(String szObject) {

	}

	private void finalChartBoost(String szObject) {

	}

	private void initFlurry(String szObject) {

	}

	private void startEventFlurry(String szObject, boolean bTime) {

	}

	public void RunFlurry(String szText, int nAdsact, int nParam ) {
		// Only the first '^' field is used, as a user id or as an event name depending on nAdsact.
		// Other action codes do nothing.
		String[] szData = szText.split("\\^");
		
		if (nAdsact == Define.AD_FLURRY_SETUSERID) {   // User Id 셋팅
			FlurryAgent.setUserId(szData[0]);

		} else if (nAdsact == Define.AD_FLURRY_ACTION) {
			FlurryAgent.logEvent(szData[0]);
		}
	}

	public int getSystemLng() {
        // Only the language part of the locale is compared, case-insensitively. For example, "pt"
        // gives LNG_POR, while an unlisted language such as "nl" keeps the English default.
        Locale lc = getResources().getConfiguration().locale;
        String st = lc.getLanguage();
        int lng = Define.LNG_ENG;
        
		if (st.equalsIgnoreCase("ko") || st.equalsIgnoreCase("ko_KR")) {
			lng = Define.LNG_KOR; //Korean
		} else if (st.equalsIgnoreCase("en")) {
			lng = Define.LNG_ENG; //English
		} else if (st.equalsIgnoreCase("ja") || st.equalsIgnoreCase("ja_JP")) {
			lng = Define.LNG_JPN; //Japanese
		} else if (st.equalsIgnoreCase("zh") || st.equalsIgnoreCase("zh_CN") || st.equalsIgnoreCase("zh_TW") ) {
			lng = Define.LNG_CHS; //Chinese
		} else if (st.equalsIgnoreCase("de") || st.equalsIgnoreCase("de_DE")) {
			lng = Define.LNG_DEU; //Deutch
		} else if (st.equalsIgnoreCase("es")) {
			lng = Define.LNG_ESP; //Spanish
		} else if (st.equalsIgnoreCase("ru")) {
			lng = Define.LNG_RUS; //Russian
		} else if (st.equalsIgnoreCase("pt")) {
			lng = Define.LNG_POR; //Portuguese
		} else if (st.equalsIgnoreCase("fr") || st.equalsIgnoreCase("fr_FR")) {
			lng = Define.LNG_FRA; //Franch
		} else if (st.equalsIgnoreCase("it") || st.equalsIgnoreCase("it_IT")) {
			lng = Define.LNG_ITA; //Italian
		}	

        return lng;
    }
	private void endEventFlurry(String szObject) {


	}

	private void finalFlurry(String szObject) {

	}

	/**
	 * Returns true only when the text equals one of the fixed words below, ignoring case. Callers
	 * map false to gender code 2, so any word not listed counts as non-male.
	 */
	public static boolean isMale(String strGender)
	{
		// 男
		return (strGender.equalsIgnoreCase("남자")
				|| strGender.equalsIgnoreCase("Manlik")
				|| strGender.equalsIgnoreCase("Laki-laki")
				|| strGender.equalsIgnoreCase("Lelaki")
				|| strGender.equalsIgnoreCase("Home")
				|| strGender.equalsIgnoreCase("Muž")
				|| strGender.equalsIgnoreCase("Gwryw")
				|| strGender.equalsIgnoreCase("Mand")
				|| strGender.equalsIgnoreCase("Mannlich")
				|| strGender.equalsIgnoreCase("Male")
				|| strGender.equalsIgnoreCase("əlɐɯ")
				|| strGender.equalsIgnoreCase("Hombre")
				|| strGender.equalsIgnoreCase("Lalaki")
				|| strGender.equalsIgnoreCase("Masculin")
				|| strGender.equalsIgnoreCase("Homme")
				|| strGender.equalsIgnoreCase("muško")
				|| strGender.equalsIgnoreCase("Uomo")
				|| strGender.equalsIgnoreCase("Vyras")
				|| strGender.equalsIgnoreCase("Ferfi")
				|| strGender.equalsIgnoreCase("男性")
				|| strGender.equalsIgnoreCase("Mann")
				|| strGender.equalsIgnoreCase("Mężczyzna")
				|| strGender.equalsIgnoreCase("Masculino")
				|| strGender.equalsIgnoreCase("Masculino")
				|| strGender.equalsIgnoreCase("Masculin")
				|| strGender.equalsIgnoreCase("Мужской")
				|| strGender.equalsIgnoreCase("Muž")
				|| strGender.equalsIgnoreCase("Moški")
				|| strGender.equalsIgnoreCase("Mies")
				|| strGender.equalsIgnoreCase("ชาย")
				|| strGender.equalsIgnoreCase("Nam")
				|| strGender.equalsIgnoreCase("Erkek")
				|| strGender.equalsIgnoreCase("男")
				|| strGender.equalsIgnoreCase("男性")
				|| strGender.equalsIgnoreCase("Άντρας")	
				|| strGender.equalsIgnoreCase("Мъж")
				|| strGender.equalsIgnoreCase("Мушки")
				|| strGender.equalsIgnoreCase("पुरुष")
				|| strGender.equalsIgnoreCase("ਮਰਦ")
				|| strGender.equalsIgnoreCase("ஆண்")
				|| strGender.equalsIgnoreCase("Kişi")
				|| strGender.equalsIgnoreCase("Muško")
				|| strGender.equalsIgnoreCase("Mees")
				|| strGender.equalsIgnoreCase("Mate")
				|| strGender.equalsIgnoreCase("Vira")
				|| strGender.equalsIgnoreCase("Gizonezkoa")
				|| strGender.equalsIgnoreCase("Kallkyn")
				|| strGender.equalsIgnoreCase("Fireann")
				|| strGender.equalsIgnoreCase("Karlmaður")
				|| strGender.equalsIgnoreCase("Mwanaume")	
				|| strGender.equalsIgnoreCase("Mer")
				|| strGender.equalsIgnoreCase("Vīrietis")				
				|| strGender.equalsIgnoreCase("Vir")
				|| strGender.equalsIgnoreCase("m413")
				|| strGender.equalsIgnoreCase("Mann")
				|| strGender.equalsIgnoreCase("Mashkull")
				|| strGender.equalsIgnoreCase("მამრობითი")
				|| strGender.equalsIgnoreCase("Мужчына")
				|| strGender.equalsIgnoreCase("Машко")
				|| strGender.equalsIgnoreCase("Чоловіча")
				|| strGender.equalsIgnoreCase("Արական")
				|| strGender.equalsIgnoreCase("مرد")
				|| strGender.equalsIgnoreCase("نارينه")
                  || strGender.equalsIgnoreCase("पुरुष")
		  );
	}
}
