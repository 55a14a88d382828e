/*
 * Keeps process-wide lists of frame listeners (IAV) and message listeners (IMsg), and passes each
 * incoming frame or message to every listener in the matching list. On creation the service hands
 * itself and the SDK level to AppAPI.APP_setCallbackContext. The dispatch methods walk the
 * matching list in registration order while holding that list's lock. The lists are static, so
 * listeners may register before the service starts and stay registered after it is destroyed.
 */
package net.jalvinex.wansviewplus.support.core.video;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import com.p2p.AppAPI;

import java.util.LinkedList;

import net.jalvinex.wansviewplus.support.tools.WLog;

public class CallbackService extends Service
{
	
	private static final String TAG = "CallbackService";
	
	/**
	 * Static and shared by every instance; each list object is also the lock used by registration
	 * and dispatch.
	 */
	private static LinkedList<IMsg> m_listIMsg = new LinkedList<IMsg>();
	private static LinkedList<IAV> m_listIAV = new LinkedList<IAV>();
	
	
	public static interface IAV
	{
		public abstract void onAV(String sn, byte[] abFrame , int nLen,int nType, int timestamp);
	}
	
	public static interface IMsg
	{
		public abstract void onMsg(String sn,int nMsgType,byte[] abMsgData,int nMsgSize,String subDevId,int isShareMsg,int isSecDevice);
	}
	
	public static void regIAV(IAV iAV)
	{
		synchronized(m_listIAV)
		{
			// contains uses equals, so a listener already present is not added again; null is
			// rejected, so dispatch never meets a null entry.
			if(	iAV != null
					&& ! m_listIAV.contains(iAV) )
			{
				m_listIAV.addLast(iAV);
			}
		}
	}
	
	public static void regIMsg( IMsg iMsg )
	{
		synchronized(m_listIMsg)
		{
			if(	iMsg != null
					&& ! m_listIMsg.contains(iMsg) )
			{
				m_listIMsg.addLast(iMsg);
			}
		}
	}
	
	public static void unregIAV(IAV iav)
	{
		synchronized (m_listIAV)
		{
			if(iav == null || m_listIAV.isEmpty())
				return;
			
			for(int i=0; i<m_listIAV.size(); i++)
			{
				// Matches by reference and removes only the first hit, which is the only one
				// because registration skips duplicates.
				if(m_listIAV.get(i) == iav)
				{
					m_listIAV.remove(i);
					break;
				}
			}
		}
	}
	
	public static void unregIMsg(IMsg imsg)
	{
		synchronized (m_listIMsg)
		{
			if(imsg == null || m_listIMsg.isEmpty())
				return;
			
			for(int i=0; i<m_listIMsg.size(); i++)
			{
				if(m_listIMsg.get(i) == imsg)
				{
					m_listIMsg.remove(i);
					break;
				}
			}
		}
	}
	
	public class ControllerBinder extends Binder 
	{
		/**
		 * Gives a client bound in the same process direct access to the running service object.
		 */
		public CallbackService getBridgeService()
		{
			return CallbackService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		
		WLog.d(TAG, "CallbackService] onBind()");
		return (IBinder)new ControllerBinder();
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		
		WLog.d(TAG, "CallbackService] onStartCommand()");
		
		return super.onStartCommand(intent, flags, startId);
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		
		int version = Build.VERSION.SDK_INT;
		WLog.d(TAG,"Build.VERSION.SDK_INT="+version);
		AppAPI.APP_setCallbackContext(this,version);
	}

	
	
	public void onRecvAVCallback(String strDid, byte[] abFrame , int nLen,int nType, int timestamp)
	{
		synchronized (m_listIAV)
		{
			for(int i=0; i<m_listIAV.size(); i++)
			{
				IAV iAV = m_listIAV.get(i);
				if(iAV != null)
				{
					iAV.onAV(strDid, abFrame, nLen, nType,timestamp);
				}
			}
		}
	}
	
	public void onRecvMsgCallback(String strDid,int nMsgType,byte[] abMsgData,
			int nMsgSize, String subDevId, int camIndex, int isSecDevice)
	{
		
		WLog.d(TAG, "onRecvMsgCallback] sSubDevID="+subDevId+",nCamIndex="+camIndex);
		WLog.d(TAG, "onRecvMsgCallback] SN="+strDid+",nMsgType=0x"+Integer.toHexString(nMsgType)+",nMsgSize="+nMsgSize);
		synchronized(m_listIMsg) 
		{
			for(int i=0; i<m_listIMsg.size(); i++)
			{
				// No null check is needed here because regIMsg never stores null.
				m_listIMsg.get(i).onMsg(strDid, nMsgType, abMsgData, nMsgSize, subDevId, camIndex, isSecDevice);
			}
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		WLog.d(TAG, "CallbackService] onDestroy()");
	}
	
}
