/*
 * Assembles the query string of a report URL from key=value pairs. getBaseMessage starts it with
 * the report address and the device fields stored by setBaseParam, and puts one of the type codes
 * below into the log type field. The pull, render and warning builders each return a fragment that
 * begins with "&", so it can be appended after the base message. setNetAddress stores the stream
 * address and derives the domain and SIP values, which callers can read back for the pull
 * fragment. Values are concatenated as they are, so an unset field appears as the text "null".
 */
package tv.brisazo.Report;

public class ReportParam
{
	/**
	 * Each type code becomes the value of "l=" in getBaseMessage.
	 */
	public static final int REPORT_MSG_TYPE_NULL = 0;
	public static final int REPORT_MSG_TYPE_REQUEST_STATE = 1;	//拉流状态类型
	public static final int REPORT_MSG_TYPE_RENDER_STATE = 2;	//解码渲染模块状态
	public static final int REPORT_MSG_TYPE_WARNING_STATE = 3;	//警告数据类型
	public static final int REPORT_MSG_TYPE_SWITCH_CDN = 4;		//CDN切换模块
	public static final int REPORT_MSG_TYPE_FAULT_STATE = 5;	//播放故障
	
	public static final String REPORT_MSG_FIELD_COMMON_LOG           = "l=";		//日志类型
	public static final String REPORT_MSG_FIELD_COMMON_MID            = "&mid=";  	//mid
	public static final String REPORT_MSG_FIELD_COMMON_MODEL          = "&m=";      //手机型号
	public static final String REPORT_MSG_FIELD_COMMON_SDK            = "&v=";      //SDK版本
	public static final String REPORT_MSG_FIELD_COMMON_SYS            = "&sys=";    //android版本号	
	public static final String REPORT_MSG_FIELD_COMMON_ADDR           = "&addr=";   //拉流地址
	public static final String REPORT_MSG_FIELD_REQUEST_RET           = "&ret=";    //返回值
	public static final String REPORT_MSG_FIELD_REQUEST_REQ           = "&req=";    //请求时间
	public static final String REPORT_MSG_FIELD_REQUEST_PROTOCAL      = "&pro=";    //协议
	public static final String REPORT_MSG_FIELD_REQUEST_DOMAIN        = "&d=";      //域名
	public static final String REPORT_MSG_FIELD_REQUEST_SIP           = "&sip=";    //SIP
	public static final String REPORT_MSG_FIELD_REQUEST_POSTTIME      = "&pt=";     //上报时间
	public static final String REPORT_MSG_FIELD_RENDER_VFORMAT        = "&vfmt=";   //视频格式
	public static final String REPORT_MSG_FIELD_RENDER_AFORMAT        = "&afmt=";   //音频格式
	public static final String REPORT_MSG_FIELD_RENDER_DECODEC        = "&dc=";     //解码方式
	public static final String REPORT_MSG_FIELD_RENDER_FIRSTTIME      = "&ft=";     //首屏时间
	public static final String REPORT_MSG_FIELD_WARNING_TYPE          = "&wt=";     //警报类型数据
	
	public static final int REPORT_MSG_ERROR_ID_UNDEFINED          	  = 7000;     //数据内容不填充
	public static final int REPORT_MSG_ERROR_ID_MATERIAL_MISMATCH    = 7001;     //数据报参数不一致
	
	//默认上报地址
	private static final String mDefaultURL = "http://streamlog.example:8090/android-pull-log?";
	/**
	 * When this is null, getBaseMessage falls back to the default address. A URL set here must end
	 * where the query begins, for example with "?", because "l=" is appended to it directly.
	 */
	private String mCurrentURL;
	
	//设置上报的url地址
	public void setReportURL(String url)
	{
		mCurrentURL = url;
	}
	
	public String   mMid = null;         //手机mid                       
	public String   mModel = null;       //手机型号(Android手机:注册名称)
	public String   mSdkVer = null;      //SDK版本                       
	public String   mAndroidVer = null;  //Android版本                   
		
	public void  setBaseParam(String mid,String mod,String sdk,String sys)
	{
		mMid = mid;
		mModel = mod;
		mSdkVer = sdk;
		mAndroidVer = sys;
	}
	
	public String pullAddr = null;    // 拉流地址
	private String mDomain = null;     // 域名
	private String mSIP = null;        // 所在SIP
	
	public String getDomain()
	{
		return mDomain;
	}
	
	public String getSIP()
	{
		return mSIP;
	}
	
	public void setNetAddress(String addr)
	{
		pullAddr = addr;
		
		String url = pullAddr.toLowerCase();
		if(url.contains("rtmp://")){
			url = url.replace("rtmp://", "");
		}else{
			url = url.replace("http://", "");
		}
		// If no "/" follows the host, the whole remaining string is taken as the domain.
		int endIdx = url.indexOf("/");
		if(endIdx < 0) endIdx = url.length();
		mDomain = url.substring(0, endIdx);
		mSIP = GetInetAddress(mDomain);
	}
	
	// 不做域名解析，始终返回空串
	private static String GetInetAddress(String host) {
        String IPAddress = "";
        return IPAddress;
    }

	public String getBaseMessage(int type, String addr)
	{
		// For example, type 1 with no URL set gives the default address followed by
		// "l=1&mid=...&m=...&v=...&sys=...&addr=", with addr appended at the end.
		String msg = (mCurrentURL == null)  ? mDefaultURL : mCurrentURL;
		msg += REPORT_MSG_FIELD_COMMON_LOG + Integer.toString(type);
		msg += REPORT_MSG_FIELD_COMMON_MID + mMid;
		msg += REPORT_MSG_FIELD_COMMON_MODEL + mModel;
		msg += REPORT_MSG_FIELD_COMMON_SDK + mSdkVer;
		msg += REPORT_MSG_FIELD_COMMON_SYS + mAndroidVer;
		msg += REPORT_MSG_FIELD_COMMON_ADDR +addr;
		
		return msg;
	}
	
	/**
	 * Fields are written in a fixed order: ret, req, pro, d, sip, pt. The domain and sip arguments
	 * can come from getDomain and getSIP after setNetAddress has run.
	 */
	public String getPullStateMessage(int ret,int req, int pro, String domain,String sip,int pt)
	{
		String msg = "";
		msg += REPORT_MSG_FIELD_REQUEST_RET + Integer.toString(ret);       
		msg += REPORT_MSG_FIELD_REQUEST_REQ + Integer.toString(req);       
		msg += REPORT_MSG_FIELD_REQUEST_PROTOCAL + Integer.toString(pro);  
		msg += REPORT_MSG_FIELD_REQUEST_DOMAIN + domain;                  
		msg += REPORT_MSG_FIELD_REQUEST_SIP     + sip;                    
		msg += REPORT_MSG_FIELD_REQUEST_POSTTIME + Integer.toString(pt); 
		
		return msg;
	}
	
	public String getRenderStateMessage(String vfmt, String afmt, int dc, int pt,int ft)
	{
		String msg = "";
		msg += REPORT_MSG_FIELD_RENDER_VFORMAT + vfmt;           
		msg += REPORT_MSG_FIELD_RENDER_AFORMAT + afmt;           
		msg += REPORT_MSG_FIELD_RENDER_DECODEC + Integer.toString(dc);    
		// The post time reuses the "&pt=" key of the pull fragment, so both kinds of fragment
		// report it under the same name.
		msg += REPORT_MSG_FIELD_REQUEST_POSTTIME + Integer.toString(pt);
		msg += REPORT_MSG_FIELD_RENDER_FIRSTTIME + Integer.toString(ft); 
		
		return msg;
	}
	
	public String getWarningStateMessage(int wt)
	{
		String msg = "";
		msg += REPORT_MSG_FIELD_WARNING_TYPE + Integer.toString(wt);
		
		return msg;
	}
}
