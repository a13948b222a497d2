/*
 * Bridges an Android GL surface to a native game engine through JNI. Touches and host callbacks
 * (input box, login, purchases, friends, back press, show/hide) become long codes in the static
 * queue m_Queue, and each callback's payload is kept in a static or instance field. A timer that
 * init starts posts a runnable to the GL thread every 16 ms; it calls nativeUpdate and then drains
 * the queue into the matching native call, and PeekAndPump drains the same queue. Static helpers
 * such as PlaySnd, BuyItem and RunUrlInside send Messages to the Handler given to init. init must
 * run before touches, lifecycle calls or helpers, because m_Handler, m_GLView, m_Renderer and
 * m_SystemUtil are first set there.
 */
package com.obrerio.game;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;

import com.obrerio.NuriBase.game.Define;
import com.obrerio.NuriBase.game.GameRenderer;
import com.obrerio.NuriBase.template.QueueInt;
import com.obrerio.NuriBase.template.SystemUtil;

import framework.base.opengl.java.android.opengl.GLSurfaceViewForThread;

import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

public class GameView extends GLSurfaceViewForThread
{
	public static final int g_Tel = 2;
    public final static String TAG = GameView.class.getSimpleName();

	private GameRenderer m_Renderer;
	/**
	 * Gates onTouchEvent and SwapBuffers; it is written by init, onPause, the renderer's resume
	 * callback, setActivate and RunUrlInside.
	 */
	public static boolean m_bActivate = false;
	private static GameView m_GLView;
	/**
	 * Static, so it stays false across new views in the same process; once the queued nativeInit
	 * has run, later onNativeInit calls queue nothing.
	 */
	private static boolean m_bStart = true;

	/**
	 * Receives every makeMessage; it is null until init, so any helper called earlier throws a
	 * NullPointerException.
	 */
	private static Handler m_Handler;
	private int m_nTel;
	private int m_nLang;
	private String m_szPath;
	private String m_szName;
	private String m_szId;
    private String m_szGcmId;
	private int m_nLcdWidth;
	private int m_nLcdHeight;

	private int m_nPointerID;

	public static int m_nX;
	public static int m_nY;

	/**
	 * Double-tap window in milliseconds, compared against MotionEvent event times.
	 */
	public final int nDbClick = 300;
	/**
	 * Action and coordinates of the last queued touch; the move filter compares the next move
	 * against them.
	 */
	public int m_nBeforeEvent = 0;
	public int m_nBeforeX = 0;
	public int m_nBeforeY = 0;

	/**
	 * Only the latest payload of each kind is kept; the drain reads whatever value is current when
	 * it reaches the code.
	 */
	private static String m_szInputText = null;
	private static byte[] m_cInputText = null;
	private static byte[] m_cEditText = null;
	/**
	 * One array per ACTION_ITEMRESULT code, read in FIFO order so each result keeps its own five
	 * strings.
	 */
	private static final Queue<String[]> m_qKey = new ConcurrentLinkedQueue<String[]>();

	private static String m_strSnsId;
	private static String m_strSnsName;
	private static String m_strSnsEmail;
	private static int m_nSnsGender;
	private static int m_nSnsLogin;
	
	private static Context m_Context;
	private static SystemUtil m_SystemUtil;
	/**
	 * Shared between the UI-side producers, which go through queueKey, and the two drains.
	 */
	private static QueueInt m_Queue = new QueueInt();

	public boolean m_bOnTouch = true;

	/**
	 * Event time of the last ACTION_DOWN, used for double-tap detection.
	 */
	private long prev = 0;

    private static boolean m_bDebug = true;
    private static int nSwapFail = 0;

    private int[] m_aAppuser;
    private int[] m_aSex;
    private long[] m_aUid;
    private byte[] m_aName;
    private String m_szPicUrl;
    private int m_nSuccess;

    /**
     * Scratch buffer for onTouchEvent: [0] action, [1] x, [2] y. It is a field, so it keeps the
     * previous event's values until they are overwritten.
     */
    private int []nBuf = new int[4];

    /**
     * Daemon timer, so its thread does not keep the process alive.
     */
    Timer timer = new Timer(true);
    TimerTask task;
    TimerTask task2;

    /**
     * Pointer ids currently down: put on down, deleted on up.
     */
    SparseBooleanArray m_spBoolean = new SparseBooleanArray();

    /**
     * Stores the context statically for SystemUtil and the renderer, and turns on GL error
     * checking and call logging. No renderer is attached until init.
     */
    public GameView(Context context, AttributeSet attr)
    {
        super(context, attr);
        m_Context = context;
        setDebugFlags(DEBUG_CHECK_GL_ERROR | DEBUG_LOG_GL_CALLS);
    }

    /**
     * Saves the launch parameters, creates the renderer with the same handler, renders only on
     * request, wires the renderer callbacks and starts the update timer.
     */
    public void init(Handler handler, int nTel, int nLang, String szPath, String szName, String szId, String szGcmId, int nLcdWidth, int nLcdHeight , boolean bDebug)
    {
        m_bActivate = true;
        m_bDebug = bDebug;
        m_Handler = handler;
        m_nTel = nTel;
        m_nLang = nLang;
        m_szPath = szPath;
        m_szName = szName;
        m_szId = szId;
        m_szGcmId = szGcmId;
        m_nLcdWidth = nLcdWidth;
        m_nLcdHeight = nLcdHeight;
        m_GLView = this;
        m_SystemUtil = new SystemUtil(m_Context, m_bDebug);
        m_Renderer = new GameRenderer(m_Context, m_Handler);
        m_GLView.setRenderer(m_Renderer);
        m_GLView.setRenderMode(RENDERMODE_WHEN_DIRTY);
        m_Renderer.setListener(new GameRenderer.EventListener() {
            @Override
            public void onCreate()
            {
                // Passes the real screen size together with a fixed 640x1136 design size, so the
                // native side gets both for scaling.
                nativeChanged(m_nLcdWidth, m_nLcdHeight, 640, 1136);
            }

            @Override
            public void onChanged(int width, int height)
            {
            }
            @Override
            public void onNativeInit()
            {
                // m_bStart is cleared only inside the queued runnable, after nativeInit has
                // returned.
                if(m_bStart)
                {
                    queueEvent(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            nativeInit(m_nTel, m_nLang, m_szPath, m_szName, m_szId, m_szGcmId);
                            m_bStart = false;
                        }
                    });
                }
            }
            @Override
            public void onChangedResume()
            {
                // Reactivation happens here and not in onResume: it queues ACTION_GAMESHOW and
                // re-enables touches.
                if (!GameView.m_bActivate)
                {
                    GameView.this.activateApp(true);
                    GameView.m_bActivate = true;
                }
                m_SystemUtil.d(TAG, "Renderer Resume " + GameView.m_bActivate);
            }
        });
        // Runs on the timer thread and only posts work through queueEvent, so every native call it
        // makes happens on the GL thread.
        task = new TimerTask() {
            @Override
            public void run() {
                queueEvent(new Runnable() {
                    @Override
                    public void run() {
                        long nAction;
                        // Called once per tick, before any queued codes are handled.
                        nativeUpdate();
                        // Payload fields such as m_szInputText hold only the latest value. If two
                        // codes of the same kind are queued before a drain, both read the newer
                        // payload; item results alone keep one payload each in m_qKey.
                        while(m_Queue.ready())
                        {
                            nAction = m_Queue.get();
                            if(nAction == Define.ACTION_INPUT)
                            {
                                nativeGameInput(m_szInputText);
                            }
                            else if(nAction == Define.ACTION_INPUT_BYTE)
                            {
                                nativeGameInputByte(m_cInputText);
                            }
                            else if(nAction == Define.ACTION_INPUT_UPDATE)
                            {
                                nativeGameInputUpdate(m_cEditText);
                            }
                            else if(nAction == Define.ACTION_BACKPRESS)
                            {
                                nativeOnBackPress();
                            }
                            else if(nAction == Define.ACTION_GAMESHOW)
                            {
                                nativeGameShow();
                            }
                            else if(nAction == Define.ACTION_GAMEHIDE)
                            {
                                nativeGameHide();
                            }
                            else if(nAction == Define.ACTION_LOGINRESULT)
                            {
                                nativeLoginResult(m_strSnsId, m_strSnsName, m_strSnsEmail, "", m_nSnsGender, m_nSnsLogin);
                            }
                            else if(nAction == Define.ACTION_ITEMRESULT)
                            {
                                // onItemResult adds the array before queueing the code, and
                                // onPause clears both queues together, so each code finds its own
                                // array.
                                String[] strKey = m_qKey.poll();
                                nativeItemResult(strKey[0], strKey[1], strKey[2], strKey[3], strKey[4]);
                            }
                            else if(nAction == Define.ACTION_FBFRIEND)
                            {
                                nativeGameFBFriend(m_aUid, m_aName, m_aSex, m_szPicUrl, m_aAppuser);
                            }
                            else if(nAction == Define.ACTION_FBSHARE)
                            {
                                nativeGameFBShare(m_nSuccess);
                            }
                            else
                            {
                                // Inverts the touch key. For example, a key of 3,200,568 gives nY
                                // 568, nX 320 and nAct 0. nAct is everything above 10^8, so it
                                // carries id * 10000 + action; pointer 1 moving (action 2) gives
                                // nAct 10002. Coordinates must lie in 0..9999 to decode correctly.
                                int nY = (int) (nAction % 10000);
                                int nX = (int) ((nAction / 10000) % 10000);
                                int nAct = (int) (nAction / (10000 * 10000));
                                nativeOnTouch(nAct, nX, nY);
                            }
                        }
                    }
                });
            }
        };
        // The first run comes after 2000 ms and then one every 16 ms. With a fixed rate, Timer
        // runs late executions back to back to catch up.
        timer.scheduleAtFixedRate(task, 2000, 16);
    }

	@Override
	public void onPause()
	{
        // Pending codes and item arrays are dropped first. activateApp(false) comes after the
        // clear, so ACTION_GAMEHIDE survives and is handled by the next drain.
        m_Queue.clear();
        m_qKey.clear();
        activateApp(false);
		m_bActivate = false;
		m_SystemUtil.d(TAG, "onPause" + m_bActivate);
		// Switches to continuous rendering while paused; the renderer's pause handling runs on the
		// GL thread.
		m_GLView.setRenderMode(RENDERMODE_CONTINUOUSLY);
		queueEvent(new Runnable() {
			@Override
			public void run() {
				m_Renderer.handleOnPause();
			}
		});
	}
	@Override
	public void onResume()
	{
        m_SystemUtil.d(TAG, "onResume" + m_bActivate);
		// Returns to on-request rendering. m_bActivate stays false here; the renderer's
		// onChangedResume callback sets it.
		m_GLView.setRenderMode(RENDERMODE_WHEN_DIRTY);
		queueEvent(new Runnable() {
			@Override
			public void run() {
				m_Renderer.handleOnResume();
			}
		});
	}
	
	public void onDestroy()
	{
        // The update timer stops with the view, so nothing is queued for the closed game.
        timer.cancel();
        // Posted straight to the GL thread, so it does not wait for the next timer drain.
        queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeGameClose();
            }
        });
	}


    @Override
	public boolean onTouchEvent(MotionEvent event)
	{
		// Returning false leaves the event unconsumed while the game is inactive, for example
		// after onPause or RunUrlInside.
		if (!m_bActivate)
			return false;

        int id = 0;
        // Starts as the raw action; each branch below may replace it. ACTION_DOWN and ACTION_UP
        // carry pointer index 0, so their raw value equals the masked action.
        nBuf[0] = event.getAction();
        nBuf[3] = 0;
		switch(event.getAction() & MotionEvent.ACTION_MASK)
		{
            case MotionEvent.ACTION_DOWN:
                long current = event.getEventTime();
                // A down within nDbClick (300 ms) of the previous down is sent as action 100
                // instead of the raw action.
                if (current - prev < nDbClick)
                    nBuf[0] = 100;
                prev = current;
                // For ACTION_DOWN the index bits are 0, so this takes the id of the first pointer.
                int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                if (pointerIndex != MotionEvent.INVALID_POINTER_ID)
                {
                    id = event.getPointerId(pointerIndex);
                }
                nBuf[1] = (int) event.getX();
                nBuf[2] = (int) event.getY();
                m_spBoolean.put(id, true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A single-pointer move is dropped if the previous event was also a move and the
                // pointer moved less than 4 px on each axis since that move.
                if(event.getPointerCount() == 1 && m_nBeforeEvent == MotionEvent.ACTION_MOVE && Math.abs(m_nBeforeX - (int) event.getX()) < 4 && Math.abs(m_nBeforeY - (int) event.getY()) < 4)
                {
                    return false;
                }
                for (int i = 0; i < event.getPointerCount(); i++)
                {
                    // Every pointer of this event moves, whatever ids m_spBoolean still holds.
                    id = event.getPointerId(i);
                    nBuf[1] = (int) event.getX(i);
                    nBuf[2] = (int) event.getY(i);
                    // Same layout as the key built after the switch. Each pointer gets its own
                    // entry, so one multi-touch move can queue several keys.
                    long nKey = nBuf[2] + (nBuf[1] * 10000) + ((nBuf[0]) * 10000L * 10000L) + (id * 10000L * 10000L * 10000L);
                    queueKey(nKey);
                }
                // Returns early, so the code after the switch does not queue a second key; the
                // m_nBefore fields are set here for the move filter.
                m_nBeforeEvent = nBuf[0];
                m_nBeforeX = nBuf[1];
                m_nBeforeY = nBuf[2];
                return true;
            // The lifting pointer's id is removed from m_spBoolean; x and y come from the first
            // pointer index.
            case MotionEvent.ACTION_UP:
                pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                if (pointerIndex != MotionEvent.INVALID_POINTER_ID)
                {
                    id = event.getPointerId(pointerIndex);

                }
                nBuf[1] = (int) event.getX();
                nBuf[2] = (int) event.getY();
                m_spBoolean.delete(id);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                if (pointerIndex != MotionEvent.INVALID_POINTER_ID)
                {
                    id = event.getPointerId(pointerIndex);
                    // A secondary finger is sent as a plain ACTION_DOWN carrying its own id and
                    // coordinates; the double-tap check applies only to ACTION_DOWN.
                    nBuf[0] = MotionEvent.ACTION_DOWN;
                    nBuf[1] = (int) event.getX(pointerIndex);
                    nBuf[2] = (int) event.getY(pointerIndex);
                    m_spBoolean.put(id, true);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
                if (pointerIndex != MotionEvent.INVALID_POINTER_ID)
                {
                    id = event.getPointerId(pointerIndex);
                    // Likewise, a secondary finger lifting is sent as ACTION_UP with its own id
                    // and coordinates.
                    nBuf[0] = MotionEvent.ACTION_UP;
                    nBuf[1] = (int) event.getX(pointerIndex);
                    nBuf[2] = (int) event.getY(pointerIndex);
                    m_spBoolean.delete(id);
                }
                break;
            // Other actions, such as cancel, queue the raw action with id 0 and whatever x and y
            // nBuf still holds from the previous event.
            default:
                break;
		}
		// key layout: y + x * 10^4 + action * 10^8 + pointer id * 10^12
		long nKey = nBuf[2] + (nBuf[1] * 10000) + ((nBuf[0]) * 10000L * 10000L) + (id * 10000L * 10000L * 10000L);
        queueKey(nKey);
		// Saved so a following single-pointer move can be filtered against this position.
		m_nBeforeEvent = nBuf[0];
		m_nBeforeX = nBuf[1];
		m_nBeforeY = nBuf[2];
		return true;
	}

    /**
     * 0 deactivates and 1 activates; any other value leaves the flag unchanged.
     */
    private static void setActivate(int nPause)
    {
        if(nPause == 0)
        {
            m_bActivate = false;
        }
        else if(nPause == 1)
        {
            m_bActivate = true;
        }
    }

    /**
     * Each input callback stores its payload and then queues the code. A second call before the
     * drain overwrites the payload but still queues a second code.
     */
    public void onInputboxResult(String szText)
    {
        m_szInputText = szText;
        queueKey(Define.ACTION_INPUT);
    }
    public void onInputboxResult(byte[] cText)
    {
        m_cInputText = cText;
        queueKey(Define.ACTION_INPUT_BYTE);
    }
    public void onInputboxUpdate(byte[] cText)
    {
        m_cEditText = cText;
        queueKey(Define.ACTION_INPUT_UPDATE);
    }
    /**
     * All five fields are overwritten together; the drain passes an empty string as the fourth
     * argument.
     */
    public void onSnsLogin(String strId, String strName, String strEmail ,int nGender, int nLogin)
    {
        m_strSnsId = strId;
        m_strSnsName = strName;
        m_strSnsEmail = strEmail;
        m_nSnsGender = nGender;
        m_nSnsLogin = nLogin;
        queueKey(Define.ACTION_LOGINRESULT);
    }
    /**
     * Bypasses m_Queue, so onPause's clear cannot drop it. It can run ahead of codes still waiting
     * for the next tick.
     */
    public void onLogoutResult()
    {
        queueEvent(new Runnable() {
            @Override
            public void run() {
                nativeLogoutResult();
            }
        });
    }
    /**
     * The array is added before the code, so a drain that sees the code always finds an array to
     * poll.
     */
    public void onItemResult(String strTransaction, String strProduct, String strSignedData, String strSignature, String strPublicKey)
    {
        m_qKey.add(new String[] {strTransaction, strProduct, strSignedData, strSignature, strPublicKey});

        queueKey(Define.ACTION_ITEMRESULT);
    }
	/**
	 * Posted directly to the GL thread, like the logout result.
	 */
	public void onItemDialogHide()
	{
		queueEvent(new Runnable()
		{
			@Override
			public void run()
			{
				nativeItemDialogHide();
			}
		});
	}

    /**
     * The arrays are stored by reference; the drain passes the same objects to native.
     */
    public void onFBFriend(long[] aUid, byte[] aName, int[] aSex, String szPicUrl, int[] aFriend)
    {
        m_aUid = aUid;
        m_aName = aName;
        m_aSex = aSex;
        m_szPicUrl = szPicUrl;
        m_aAppuser = aFriend;
        queueKey(Define.ACTION_FBFRIEND);
    }

    public void onFBShare(int nSuccess)
    {
        m_nSuccess = nSuccess;
        queueKey(Define.ACTION_FBSHARE);
    }
	public void onBackPress()
	{
        queueKey(Define.ACTION_BACKPRESS);
	}

	/**
	 * true queues ACTION_GAMESHOW, false queues ACTION_GAMEHIDE.
	 */
	public void activateApp(boolean bActive)
	{
		if (bActive)
		{
            queueKey(Define.ACTION_GAMESHOW);
		}
		else if (!bActive)
		{
            queueKey(Define.ACTION_GAMEHIDE);
		}
	}
    /**
     * Every write to m_Queue goes through here.
     */
    private void queueKey(long nKey)
    {
        m_Queue.put(nKey);
    }

	/**
	 * Message.obtain takes from the system pool; the Handler processes the message on its own
	 * looper thread.
	 */
	private static void makeMessage(int nId, String szText, int nArg1, int nArg2)
	{
		Message msg = Message.obtain();
		msg.what = nId;
		msg.obj = szText;
		msg.arg1 = nArg1;
		msg.arg2 = nArg2;
		m_Handler.sendMessage(msg);
	}

	private static void makeMessage(int nId, String szText1, String szText2, int nArg1, int nArg2)
	{
		Message msg = Message.obtain();
		msg.what = nId;
		// Both strings are joined with '^'. A null becomes the text "null", and a '^' inside
		// szText1 makes the split point ambiguous.
		msg.obj = szText1 + "^" + szText2;
		msg.arg1 = nArg1;
		msg.arg2 = nArg2;
		m_Handler.sendMessage(msg);
	}

    private static void SwapBuffers()
    {
        // Swaps only while the game is active and the view reports its static state as enabled.
        if (m_bActivate)
        {
            if (m_GLView.isStaticVarEnable())
            {
                staticSwap();
                nSwapFail = 0;
            }
        }
    }

    private static void PeekAndPump()
    {
        long nAction;
        if (m_Queue.ready())
        {
            // FB fields are instance fields, so this static drain reads them through m_GLView,
            // which init must have set.
            while (m_Queue.ready()) {
                nAction = m_Queue.get();
                // Unlike the timer task, this drain calls nativeUpdate after every item rather than
                // once before the loop.
                if(nAction == Define.ACTION_INPUT)
                {
                    nativeGameInput(m_szInputText);
                }
                else if(nAction == Define.ACTION_INPUT_BYTE)
                {
                    nativeGameInputByte(m_cInputText);
                }
                else if(nAction == Define.ACTION_INPUT_UPDATE)
                {
                    nativeGameInputUpdate(m_cEditText);
                }
                else if(nAction == Define.ACTION_BACKPRESS)
                {
                    nativeOnBackPress();
                }
                else if(nAction == Define.ACTION_GAMESHOW)
                {
                    nativeGameShow();
                }
                else if(nAction == Define.ACTION_GAMEHIDE)
                {
                    nativeGameHide();
                }
                else if(nAction == Define.ACTION_LOGINRESULT)
                {
                    nativeLoginResult(m_strSnsId, m_strSnsName, m_strSnsEmail, "", m_nSnsGender, m_nSnsLogin);
                }
                else if(nAction == Define.ACTION_ITEMRESULT)
                {
                    String[] strKey = m_qKey.poll();
                    nativeItemResult(strKey[0], strKey[1], strKey[2], strKey[3], strKey[4]);
                }
                else if(nAction == Define.ACTION_FBFRIEND)
                {
                    nativeGameFBFriend(m_GLView.m_aUid, m_GLView.m_aName, m_GLView.m_aSex, m_GLView.m_szPicUrl, m_GLView.m_aAppuser);
                }
                else if(nAction == Define.ACTION_FBSHARE)
                {
                    nativeGameFBShare(m_GLView.m_nSuccess);
                }
                else
                {
                    int nY = (int) (nAction % 10000);
                    int nX = (int) ((nAction / 10000) % 10000);
                    int nAct = (int) (nAction / (10000 * 10000));
                    nativeOnTouch(nAct, nX, nY);
                }
                nativeUpdate();
            }
        }

    }
    private static void LoadSnd(String strName)
    {
        makeMessage(Define.LOADSOUND, strName, 0, 0);
    }
    private static void LoadMusic(String strName)
    {
        makeMessage(Define.LOADMUSIC, strName, 0, 0);
    }
	private static void PlaySnd(String szName, int nIndex, int nLoop)
	{
		makeMessage(Define.PLAYSOUND, szName, nIndex, nLoop);
	}
	private static void StopSnd(String szName, int nIndex)
	{
		makeMessage(Define.STOPSOUND, szName, nIndex, 0);
	}
	private static void PlayMusic(String strName, int nIndex, int nLoop)
	{
		makeMessage(Define.PLAYMUSIC, strName, nIndex, nLoop);
	}
	private static void StopMusic(String strName, int nIndex)
	{
		makeMessage(Define.STOPMUSIC, strName, nIndex, 0);
	}
	private static void SnsLogin(int nLoginType)
	{
        // SNS_TYPE_NONE sends a logout, Facebook sends a login with the type in arg1, and any
        // other type sends nothing.
        if(nLoginType == Define.SNS_TYPE_NONE)
            makeMessage(Define.FACEBOOK_LOGOUT, null, 0, 0);
        else if(nLoginType == Define.SNS_TYPE_FACEBOOK)
            makeMessage(Define.FACEBOOK_LOGIN, null, Define.SNS_TYPE_FACEBOOK, 0);
	}
	private static void SyncItem()
	{
		makeMessage(Define.ITEMSYNC, null, 0, 0);
	}
    private static void BuyItem(String szTelId, String szItemDesc, int nItemType)
    {
        // Telecom id and description travel joined in obj, the item type goes in arg1 and arg2 is
        // fixed at 2.
        makeMessage(Define.ITEMSHOP, szTelId, szItemDesc, nItemType, 2);
    }

	private static void ShowInputBox(String szTitle, int nLen, int nPassword, int nAutoClose)
	{
        // Packs two flags into arg2: autoClose 1 with password 1 gives 1025, which splits back
        // with / 1024 and % 1024 while nPassword stays below 1024.
        makeMessage(Define.IME_SHOW, szTitle, nLen, (nAutoClose * 1024) + nPassword);
    }
	private static void HideInputBox()
	{
		makeMessage(Define.IME_HIDE, null, 0, 0);
	}
	private static void RunUrlInside(String szTitle, String szUrl)
	{
		// Touches stop before any routing, even when no prefix matches and no message is sent. A
		// null szUrl throws a NullPointerException.
		m_bActivate = false;

        if(szUrl.startsWith("http"))
        {
            // An http URL whose title starts with "Nuri" goes as EXT; every other http URL goes as
            // HTTP.
            if(szTitle.startsWith("Nuri"))
                makeMessage(Define.EXT, szUrl, 0, 0);
            else
                makeMessage(Define.HTTP, szUrl, 0, 0);
        }
        else if (szUrl.startsWith("market"))
        {
            makeMessage(Define.EXT, szUrl, 0, 0);
        }
        else if (szUrl.startsWith("mailto"))
        {
            makeMessage(Define.MAILTO, szUrl, 0, 0);
        }
        else if (szUrl.startsWith("help"))
        {
            makeMessage(Define.HELP, szUrl, 0, 0);
        }
	}

	private static void RunAds(String szText1, String szText2, int nAdsType, int nAdsAct, int nParam1, int nParam2)
	{
        // The ad type becomes msg.what directly, the act goes in arg1 and nParam1 in arg2.
        makeMessage(nAdsType, szText1, szText2, nAdsAct, nParam1);
	}
	private static void RunDestroy()
	{
		makeMessage(Define.DESTROY, null, 0, 0);
	}

    private static void FBFriend(int bGameUser)
    {
        // The game-user flag travels in arg1, with an empty string as text.
        makeMessage(Define.FACEBOOK_REQUEST_FRIEND, "", bGameUser, 0);
    }

    private static void FBPost(String strUserID, String strPost)
    {
        makeMessage(Define.FACEBOOK_REQUEST_WALLPOST, strUserID, strPost, 0, 0);
    }

	/**
	 * nativeOnTouch and the input, login, item, friend, share and show/hide calls are reached only
	 * from the timer's runnable and from PeekAndPump.
	 */
	private static native void nativeInit(int nTel, int nLang, String szPath, String szName, String szId, String szGcmId);
	public static native void nativeChanged(int nWidth, int nHeight, int nDesignWidth, int nDesignHeight);
	private static native void nativeUpdate();
	private static native void nativeGameInput(String szText);
	private static native void nativeGameInputByte(byte[] cText);
	private static native void nativeGameInputUpdate(byte[] cText);
	public static native void nativeGameInputClosed(String szText, int nLen);
	private static native void nativeOnTouch(int nAction, int nX, int nY);
	private static native void nativeOnBackPress();
	public static native void nativeLogoutResult();
	public static native void nativeLoginResult(String strId, String strName, String strEmail, String strExtra, int nGender, int nLogin);
	public static native void nativeItemResult(String strTransaction, String strProduct, String strSignedData, String strSignature, String strPublicKey);
	public static native void nativeItemDialogHide();
	public static native void nativeGameRedraw();
	private static native void nativeGameClose();
	public static native void nativeGameFBSession(int nSession);
	public static native void nativeGameFBFriend(long[] aUid, byte[] aName, int[] aSex, String szPicUrl, int[] aFriend);
    public static native void nativeGameFBShare(int nSuccess);
	public static native void nativeGameShow();
	private static native void nativeGameHide();




}
