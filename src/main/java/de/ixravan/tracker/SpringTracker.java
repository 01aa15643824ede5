/*
 * Collects tracking events as parameter maps and adds hashed device identifiers and app and system
 * details to them. It then encodes each event into a URL path and sends it by HTTP GET to a host
 * built from the site name. The constructor gathers identifiers, starts the advertising-id lookup
 * and opens a persistent cookie store and offline buffer in the app's private ".spring" directory.
 * It also applies built-in configuration and schedules a daemon timer that flushes the buffer.
 * track routes each event either into the offline buffer or to an immediate background send. Flags
 * such as adIdReady, offlineMode and enabled are read from these several threads.
 */
package de.ixravan.tracker;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.webkit.WebView;

import de.ixravan.util.android.BufferObject;
import de.ixravan.util.android.BufferSerializer;
import de.ixravan.util.android.PersistentBuffer;
import de.ixravan.util.android.PersistentCookieStore;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.HttpVersion;
import org.apache.http.client.CookieStore;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SpringTracker {

	private static final String PROTOCOL_HTTP = "http://";

	/**
	 * Appears in log lines, the HTTP user agent and the "v" payload field.
	 */
	final static String VERSION = "1.7.4";
	private static final String TLD = ".oewabox.at";

	private String site;
	private String application;
	private String deviceId;
	protected String androidId;

	private CookieStore cookieStore = null;

	/**
	 * Used for both the connect timeout and the socket read timeout.
	 */
	private int timeoutMillis = 10 * 1000;

	protected String advertisingId = null;

	private boolean enabled = true;
	boolean debug = false;
	boolean offlineMode = false;
	/**
	 * Set by AdIdFetcher; the send tasks poll it for up to 300 ms.
	 */
	protected boolean adIdReady = false;

	/**
	 * Stays null if it could not be opened in the constructor; dispatch then turns offline mode
	 * off.
	 */
	PersistentBuffer<BufferObject> offlineBuffer = null;
	/**
	 * Read only once, when the buffer is constructed.
	 */
	private int bufferCapacity = 500;

	/**
	 * The flush period in milliseconds, read once when the constructor schedules the timer.
	 */
	private int offlineSendDelay = 10 * 1000;

	/**
	 * The maximum number of buffered events that FlushTask sends per run.
	 */
	int offlineSendCount = 20;

	/**
	 * These flags decide which optional fields buildPayload adds.
	 */
	boolean useAppVersion = false;
	boolean useSystemName = false;
	boolean useSystemVersion = false;
	boolean useAppName = false;

	protected String appVersion = "";

	protected String appName = "";

	protected String userAgent = "";

	/**
	 * site and application must be non-empty; a null for either fails on length() with a
	 * NullPointerException.
	 */
	public SpringTracker(String site, String application, Context context) {

		if (site.length() == 0) {
			throw new IllegalArgumentException("site is null or empty");
		}
		if (application.length() == 0) {
			throw new IllegalArgumentException("application is null or empty");
		}
		this.site = site;
		this.application = application;

		// With a null context no identifiers are read, and the getDir calls below fail inside
		// their catch blocks, leaving cookieStore and offlineBuffer null.
		if (context != null) {

			// Runs in parallel, so payloads built before it finishes carry no "gid".
			new Thread(new AdIdFetcher(this, context)).start();

			final int myPid = android.os.Process.myPid();
			final int myUid = android.os.Process.myUid();
			String deviceId = null;
			// The telephony device id is read only when READ_PHONE_STATE is granted.
			if (context.checkPermission("android.permission.READ_PHONE_STATE", myPid, myUid) == PackageManager.PERMISSION_GRANTED) {
				deviceId = ((TelephonyManager) context
						.getSystemService(Context.TELEPHONY_SERVICE))
						.getDeviceId();
				if (deviceId != null) {
					this.deviceId = deviceId;
				}
			}
			// Unavailable ids become empty strings rather than null, so buildPayload still hashes
			// and sends them.
			if (this.deviceId == null) {
				this.deviceId = "";
			}

			androidId = Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID);
			if (androidId == null) {
				androidId = "";
			}

			// If the package lookup fails, appVersion and appName keep their empty defaults.
			try {
				final PackageManager pm = context.getPackageManager();
				appVersion = "" + pm.getPackageInfo(context.getPackageName(), 0).versionCode;
				appName = String.valueOf(pm.getApplicationLabel(context.getApplicationInfo()));
			} catch (Exception e) {
				// ignore
			}

		}

		// On failure userAgent stays empty, and sendRequest then sends an empty user agent.
		try {
			userAgent = new WebView(context).getSettings()
					.getUserAgentString();
			if (debug) {
				Log.i("SPRING", "UseragentString:" + userAgent);
			}
		} catch (Exception e2) {
			if (debug) {
				logError("Cannot retrieve useragentstring:",
						e2);
			}
		}

		try {
			// The cookie store and the offline buffer share the same private ".spring" directory.
			cookieStore = new PersistentCookieStore(context.getDir(".spring",
					Context.MODE_PRIVATE));
		} catch (Throwable e) {
			logError(e.getMessage(), new Exception(
					e));
		}

		try {
			offlineBuffer = new PersistentBuffer<BufferObject>(
					bufferCapacity, context.getDir(".spring",
							Context.MODE_PRIVATE),
					new BufferSerializer<BufferObject>());
		} catch (Throwable e) {
			logError(e.getMessage(), new Exception(
					e));
		}

		// Only the entry whose key equals TLD without its leading dot is read; the other entry is
		// ignored.
		JSONObject conf = buildDefaultConfig();
		try {

			JSONObject properties = null;
			String tld = "oewabox.at";
			if (conf.has(tld)) {
				properties = conf.getJSONObject(tld);
			}

			if (properties != null) {
				// The default entry has no "offlinemode", "offlineSendDelay" or
				// "offlineSendCount", so these keep false, 10000 and 20. All four use-flags come
				// out true.
				this.offlineMode = getBooleanConfig(properties, "offlinemode",
						offlineMode);

				offlineSendDelay = getIntConfig(properties, "offlineSendDelay",
						offlineSendDelay);
				offlineSendCount = getIntConfig(properties, "offlineSendCount",
						offlineSendCount);

				useAppVersion = getBooleanConfig(properties, "useAppVersion",
						false);

				useSystemName = getBooleanConfig(properties, "useSystemName",
						false);
				useSystemVersion = getBooleanConfig(properties,
						"useSystemVersion", false);
				useAppName = getBooleanConfig(properties, "useAppName", false);
			}
		} catch (JSONException e) {
			logError(
					"error in configuration. check structure: "
							+ e.getMessage(), e);
		}

		// A daemon timer does not keep the process alive. Its first run is immediate, and it then
		// runs every offlineSendDelay ms.
		Timer timer = new Timer("Spring-Timer", true);
		TimerTask timerTask = new FlushTask(this);
		timer.scheduleAtFixedRate(timerTask, 0, offlineSendDelay);

	}

	/**
	 * Builds the fixed configuration as a JSON object keyed by domain, each value holding that
	 * domain's properties.
	 */
	private static JSONObject buildDefaultConfig() {
		JSONObject targets = new JSONObject();

		try {
			JSONObject converse2015Conf = new JSONObject();
			targets.put("2cnt.net", converse2015Conf);
			JSONArray eventCodes = new JSONArray();
			converse2015Conf.put("offlinemode", false);

		} catch (JSONException e) {
			logError("could not read configuration: " + e.getMessage(), e);
		}
		try {
			JSONObject properties = new JSONObject();
			targets.put("oewabox.at", properties);
			properties.put("useAppVersion", true);
			properties.put("useSystemName", true);
			properties.put("useSystemVersion", true);
			properties.put("useAppName", true);
		} catch (JSONException e) {
			logError("could not read configuration: " + e.getMessage(), e);
		}

		return targets;
	}

	/**
	 * A missing key or an unconvertible value yields the fallback instead of an exception.
	 */
	private static boolean getBooleanConfig(final JSONObject jsonObject,
			final String key, final boolean fallback) {
		boolean result;
		try {
			result = jsonObject.getBoolean(key);
		} catch (Exception e) {
			result = fallback;
		}
		return result;
	}

	private static int getIntConfig(final JSONObject jsonObject,
			final String key, final int fallback) {
		int result;
		try {
			result = jsonObject.getInt(key);
		} catch (Exception e) {
			result = fallback;
		}
		return result;
	}

	private void debugLog(Object message) {
		String messageText = message != null ? message.toString() : null;
		if (debug) {
			Log.d("spring", "(" + VERSION + ") " + messageText);
		}
	}

	protected static void logError(Object message, Exception e) {
		String messageText = message != null ? message.toString() : null;
		Log.e("spring", "(" + VERSION + ") " + messageText, e);
	}

	/**
	 * Calls the Play services AdvertisingIdClient by reflection, so that library is optional. The
	 * method returns null when the class is absent, when a call fails, or when the user has
	 * limited ad tracking.
	 */
	static String fetchAdvertisingId(Context context) {
		String result = null;
		try {
			Class<?> advertisingIdClientClz = Class
					.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");
			if (advertisingIdClientClz != null) {
				Method getAdvertisingIdInfo = advertisingIdClientClz
						.getMethod("getAdvertisingIdInfo", Context.class);
				Object advertisingIdInfo = getAdvertisingIdInfo.invoke(null,
						context);
				Method isLimitAdTrackingEnabled = advertisingIdInfo.getClass()
						.getMethod("isLimitAdTrackingEnabled");
				// Boolean.TRUE.equals treats a null result as not limited.
				if (!Boolean.TRUE.equals(isLimitAdTrackingEnabled.invoke(advertisingIdInfo))) {
					Method getId = advertisingIdInfo.getClass().getMethod("getId");
					result = (String) getId.invoke(advertisingIdInfo);
				}
			}

		} catch (Exception e) {
			Log.e("error", e.toString());
			result = null;
		}
		return result;
	}

	/**
	 * Builds a new client and connection manager on every call and shuts them down afterwards. It
	 * returns true only for HTTP 200, and false for any other status or an exception. When
	 * tracking is disabled it returns true without sending anything.
	 */
	protected final boolean sendRequest(final String uri) throws Exception {

		if (enabled) {
			final String finalUrl = PROTOCOL_HTTP + uri;
			final int timeoutMS = this.timeoutMillis;
			final HttpParams httpParams = new BasicHttpParams();
			HttpProtocolParams.setVersion(httpParams, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(httpParams, "utf-8");

			HttpProtocolParams.setUserAgent(httpParams, "Android spring "
					+ VERSION + " " + this.application);
			httpParams.setBooleanParameter("http.protocol.expect-continue",
					false);
			// This writes the same parameter key that setUserAgent wrote above, so the WebView
			// user agent string replaces the "Android spring" one.
			httpParams.setParameter("http.useragent", userAgent);
			HttpConnectionParams.setSoTimeout(httpParams, timeoutMS);
			HttpConnectionParams.setConnectionTimeout(httpParams, timeoutMS);
			final SchemeRegistry schemeRegistry = new SchemeRegistry();
			final int port80 = 80;
			final int port443 = 443;

			schemeRegistry.register(new Scheme("http", PlainSocketFactory
					.getSocketFactory(), port80));

			SSLSocketFactory sslSocketFactory = SSLSocketFactory
					.getSocketFactory();

			sslSocketFactory
					.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
			schemeRegistry.register(new Scheme("https", sslSocketFactory,
					port443));

			ClientConnectionManager cm = new ThreadSafeClientConnManager(
					httpParams, schemeRegistry);

			DefaultHttpClient client = new DefaultHttpClient(cm, httpParams);

			// Without a persistent store, the first client's store is kept, so cookies still carry
			// over to later calls.
			if (cookieStore == null) {
				cookieStore = client.getCookieStore();
			} else {
				client.setCookieStore(cookieStore);
			}

			final HttpGet get = new HttpGet(finalUrl);
			try {

				HttpResponse res = client.execute(get);
				if (res.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					debugLog("sendRequest: " + finalUrl);
					debugLog("sendRequest: Status: "
							+ res.getStatusLine().getStatusCode());
					return true;

				} else {
					return false;
				}

			} catch (Exception e) {
				if (!offlineMode) {
					logError("ERROR sendRequest: Status: " + e.getMessage(), e);
				}
				return false;
			} finally {
				// Runs on every path out of the try, including both returns.
				cm.shutdown();
			}
		} else {
			return true;
		}
	}

	private void sendAsync(Map<String, Object> tagParameter) throws Exception {

		RequestTask task = new RequestTask(this);
		task.execute(tagParameter);
	}

	/**
	 * Returns the first 16 hex characters (64 bits) of the MD5 of the string's bytes in the
	 * default charset. The 16 digest bytes give 32 hex characters, and the result is cut to 16.
	 */
	private static String md5Hex(String md5) {
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] array = md.digest(md5.getBytes());
			StringBuffer sb = new StringBuffer(array.length << 1);
			for (int i = 0; i < array.length; i++) {
				// Writes the high nibble, then the low nibble, in lowercase; for example, byte
				// 0x3F becomes "3f".
				sb.append(Character.forDigit((array[i] & 0xf0) >> 4, 16));
				sb.append(Character.forDigit(array[i] & 0x0f, 16));
			}

			return sb.toString().substring(0, 16);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

	}

	/**
	 * Encodes text as UTF-8 form data for use inside the payload. If encoding fails, it returns an
	 * empty string.
	 */
	private static String urlEncode(String target) {

		StringBuffer buf = new StringBuffer();
		String utf8 = null;
		try {
			utf8 = URLEncoder.encode(target, "UTF-8");
			for (int i = 0; i < utf8.length(); i++) {
				final char ch = utf8.charAt(i);
				switch (ch) {
				case ',':
					buf.append("%2C");
					break;
				case ';':
					buf.append("%3B");
					break;
				case '=':
					buf.append("%3D");
					break;
				case '~':
					buf.append("%7E");
					break;
				// Form encoding turns a space into '+'; rewriting it as %20 leaves '+' reserved
				// for the item separator that appendValue writes. For example, "a b" becomes
				// "a%20b".
				case '+':
					buf.append("%20");
					break;
				default:
					buf.append(ch);
				}
			}
		} catch (UnsupportedEncodingException e) {
			Log.e("SPRING", "error while encode", e);
		}

		return buf.toString();
	}

	/**
	 * Produces "<site>" + TLD + "/j0=<payload>?lt=<time>", where time is the current epoch
	 * milliseconds in base 36 and so differs between requests.
	 */
	protected final String buildUrl(Object parameter) {
		StringBuffer payload = new StringBuffer();
		appendValue(parameter, payload);
		final StringBuffer uri = new StringBuffer();

		uri.append(site).append(TLD).append("/j").append("0").append("=")
				.append(payload.toString()).append("?").append("lt")
				.append("=").append(Long.toString(System.currentTimeMillis(),
						36));
		return uri.toString();
	}

	/**
	 * Routes one event. Without a buffer, offline mode is switched off for good and the event is
	 * sent at once.
	 */
	final void dispatch(Map<String, Object> tagParameter) {
		if (offlineBuffer == null) {
			offlineMode = false;
		}
		if (offlineMode) {

			BufferObject bo = new BufferObject(tagParameter,
					System.currentTimeMillis() / 1000);
			// The buffer lock is shared with FlushTask, which removes items under the same lock.
			synchronized (offlineBuffer) {
				offlineBuffer.add(bo);
			}
			debugLog("buffer size = " + offlineBuffer.items.size());

		} else {
			try {
				sendAsync(tagParameter);
			} catch (Exception e) {
				logError("error sending request", e);
			}
		}
	}

	@SuppressWarnings("unchecked")
	public final void track(Map<String, Object> tagParameter) {
		if (enabled) {
			// Copies the caller's map, since buildPayload adds keys to the map it receives.
			Map<String, Object> localTagParameter = new HashMap<>(tagParameter);
			boolean ac = !tagParameter.containsKey("ac")
					|| !((String) tagParameter.get("ac"))
							.matches("spring.BACKGROUND");
			if (ac) {

				try {
					dispatch(localTagParameter);
				} catch (Exception e) {
					if (debug)
						Log.e("SPRING", "spring (" + VERSION + ")> "
								+ e.getMessage(), e);
				}
			} else {
				try {
					this.sendAsync(localTagParameter);
				} catch (Exception e) {
					if (debug)
						Log.e("SPRING", "spring (" + VERSION + ")> "
								+ e.getMessage(), e);
				}
			}
		}
	}

	@SuppressWarnings("unchecked")
	final Object buildPayload(Map<String, Object> tagParameter) {
		final Map<String, Object> param = tagParameter;
		
		final Object[] vecs = new Object[0];
		param.put("app", application);

		String did = deviceId == null ? null : md5Hex(deviceId);
		if (did != null)
			param.put("did", did);

		String aid = androidId == null ? null : md5Hex(androidId);
		if (aid != null)
			param.put("aid", aid);

		String gid = advertisingId == null ? null : md5Hex(advertisingId);
		if (gid != null)
			param.put("gid", gid);
		
		param.put("v", VERSION);

		if (useAppName)
		   param.put("an", appName);

		if (useAppVersion)
		   param.put("av", appVersion);

		if (useSystemName)
		   param.put("os", "Android");

		if (useSystemVersion)
		   param.put("osv", Build.VERSION.RELEASE);

		// For example, [[], {app=x}] is encoded by appendValue as ",,;+,app=x;;".
		Object request = new Object[] {vecs, param};

		return request;
	}

	@SuppressWarnings("unchecked")
	private void appendValue(Object value, StringBuffer payload) {
		boolean first = true;
		if (value == null) {
			payload.append("null");
		} else if (value instanceof String) {
			payload.append(urlEncode(value.toString()));
		} else if (value instanceof Number) {
			payload.append(value);
		} else if (value instanceof Boolean) {
			payload.append((Boolean) value);
		} else if (value instanceof Map) {
			Map map = (Map) value;
			Set keys = map.keySet();
			payload.append(',');
			// Keys follow the map's iteration order, which a HashMap leaves unspecified, so field
			// order can vary between requests.
			for (Object object : keys) {
				if (first) {
					first = false;
				} else {
					payload.append('+');
				}

				payload.append(urlEncode(object.toString()));
				payload.append('=');
				appendValue(map.get(object), payload);
			}
			payload.append(';');

		} else if (value instanceof Iterable) {
			Iterable iterable = (Iterable) value;

			payload.append(',');
			Iterator iterator = iterable.iterator();
			while (iterator.hasNext()) {
				Object object = iterator.next();

				if (first) {
					first = false;
				} else {
					payload.append('+');
				}
				appendValue(object, payload);
			}
			payload.append(';');

		} else if (value.getClass().isArray()) {
			// Primitive arrays such as int[] pass the isArray check but fail this cast with a
			// ClassCastException.
			Object[] array = (Object[]) value;

			payload.append(',');
			for (int i = 0; i < array.length; i++) {
				if (first) {
					first = false;
				} else {
					payload.append('+');
				}

				appendValue(array[i], payload);
			}
			payload.append(';');

		} else {
			throw new IllegalArgumentException("class not supported: "
					+ value.getClass());
		}

	}
}
