/*
 * Queues report URLs and sends each one as an HTTP GET on a single background thread. push only
 * adds a message to the queue, and start launches the worker. The worker takes messages from the
 * queue, sleeps for a second whenever the queue is empty or reporting is paused, and logs each
 * response code. stop clears the running flag, waits for the worker to finish its current step,
 * and then discards any queued messages that were not sent.
 */
package tv.brisazo.Report;

import android.util.Log;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 信息上报模块
 * */
public class ReportState
{
	private static ReportState mInstance = null;
	public static ReportState  getReportInstance(){
		if (mInstance == null){
			mInstance = new ReportState();
		}
		return mInstance;
	}

	// 单线程模式方式上报
	private LinkedBlockingQueue<String> mReportMsgQueue= null; 
	private Thread mReportThread = null;                    
	private volatile boolean mIsReporting = false;          
	
	private boolean mPauseReport = false;                   
	public void pauseReport(boolean bPauseReport){
		mPauseReport = bPauseReport;
	}
	
	public ReportState() {
		mReportMsgQueue = new LinkedBlockingQueue<String>();	
	}
	
	
	public void start() {
		if (mIsReporting)
			return;
		mIsReporting = true;
		mReportThread = new Thread(new Runnable() {
			@Override
			public void run() 
			{
				long tid = Thread.currentThread().getId();
				Log.d("ReportState", "进入_信息上报线程, id: "+tid);
				while (mIsReporting)
				{
					if(mReportMsgQueue.isEmpty() || mPauseReport)
				    {
						try {
							Thread.sleep(1000);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						continue;
					}
					
					// The worker is the only consumer and has just seen the queue non-empty, so
					// poll returns a message here.
					String strUrl = mReportMsgQueue.poll();
					URL url;
					try {
						url = new URL(strUrl);
						HttpURLConnection huc = (HttpURLConnection) url.openConnection();
						huc.setRequestMethod("GET");
						huc.setConnectTimeout(1000);   
						huc.setReadTimeout(1000);   
						int code = huc.getResponseCode(); // 这句才是真正的连接
						Log.d("REPORTMSG", "Url: " + strUrl +"  return code: "+code);
						if (code != 200) {
							Log.i("Code", "Response Code: " + huc.getResponseCode());
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		mReportThread.start();
	}

	// 只是将消息加入上报队列
	public void push(String info){
		mReportMsgQueue.offer(info);
	}

	public void stop() {
		mIsReporting = false;
		try {
			mReportThread.join();
			mReportThread = null;
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		if (mReportMsgQueue != null){
			mReportMsgQueue.clear();
		}
	}
	
}
