package com.torrazo.unipaas.ssj.integratedauthentication;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

/**
 * Forwards a request of the SSJ Client to its server. The JDK connection answers the server's
 * authentication challenges itself (integrated authentication where the platform offers it).
 */
public class HttpClient {

	/**
	 * Sends the request and returns the body of the server's response; a failed connection or an
	 * error status throws.
	 */
	public static byte[] executeRequest(Proxy.REQUEST_METHOD method, String url, Hashtable headers, byte[] body) throws Exception
	{
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		try
		{
			connection.setRequestMethod(method == Proxy.REQUEST_METHOD.GET ? "GET" : "POST");
			for (Object entry : headers.entrySet())
			{
				Map.Entry header = (Map.Entry) entry;
				connection.setRequestProperty((String) header.getKey(), (String) header.getValue());
			}
			if (body != null)
			{
				connection.setDoOutput(true);
				connection.setFixedLengthStreamingMode(body.length);
				try (OutputStream out = connection.getOutputStream())
				{
					out.write(body);
				}
			}
			Logger.log("Server answered " + connection.getResponseCode() + " for " + url, Logger.SEVERITY.INFO);
			try (InputStream in = connection.getInputStream())
			{
				return in.readAllBytes();
			}
		}
		finally
		{
			connection.disconnect();
		}
	}
}
