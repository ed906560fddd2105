/*
 * Volley POST request that uploads one file plus string form fields as multipart/form-data. The
 * constructor builds the whole body in an in-memory buffer, so the file is read once, at
 * construction. getBody then only returns those bytes, and getBodyContentType reports the boundary
 * chosen there. The server reply is never parsed: a success hands a fixed text to the listener.
 */
package com.dordatix.library.oauth.requests;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class MultipartRequest extends Request<String>
{

	public final Response.Listener<String>	listener;
	public final Map<String, String>	params;

	public String						boundary;

	public ByteArrayOutputStream		body;

	@Override
	public final String getBodyContentType()
	{
		return "multipart/form-data; boundary=" + boundary;
	}

	public MultipartRequest(String url, File f, String imgName, HashMap<String, String> params,
			Response.ErrorListener errorListener, Response.Listener<String> listener)
	{
		super(Method.POST, url, errorListener);

		body = new ByteArrayOutputStream();
		// The boundary comes from the current time, e.g. "===123===", and the header must carry
		// the same value for the parts to be split.
		boundary = "===" + System.currentTimeMillis() + "===";

		try
		{
			this.listener = listener;
			this.params = params;

			byte[] lf = "\r\n".getBytes("UTF-8");

			byte[] boundaryBytes = ("--" + boundary).getBytes("UTF-8");

			// Every upload is sent with filename "wait" and type image/png, whatever the file
			// holds.
			String imgFileName = "wait";
			String imgDisp = "Content-Disposition: form-data; name=\"" + imgName + "\"; filename=\"" + imgFileName
					+ "\"";
			String imgCT = "Content-Type: image/png";

			body.write(boundaryBytes);
			body.write(lf);
			body.write(imgDisp.getBytes("UTF-8"));
			body.write(lf);
			body.write(imgCT.getBytes("UTF-8"));
			body.write(lf);
			body.write(lf);

			final byte[] b = new byte[8192];
			InputStream inStream = new FileInputStream(f);
			try
			{
				// Copies the file in 8 KB chunks until a read returns 0 or -1.
				for (int i; (i = inStream.read(b, 0, b.length)) > 0;)
				{
					body.write(b, 0, i);
					body.flush();
				}
			}
			finally
			{
				inStream.close();
			}
			// CRLF ends the file part before the next boundary line.
			body.write(lf);
			body.flush();

			// Each parameter becomes a part with no Content-Type header, its value written as
			// UTF-8.
			for (Map.Entry<String, String> entry : this.params.entrySet())
			{
				String disp = "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"";
				body.write(boundaryBytes);
				body.write(lf);
				body.write(disp.getBytes("UTF-8"));
				body.write(lf);
				body.write(lf);
				body.write(entry.getValue().getBytes("UTF-8"));
				body.write(lf);
				body.flush();
			}

			// The closing delimiter is the boundary followed by "--" and CRLF.
			body.write(boundaryBytes);
			body.write((byte) '-');
			body.write((byte) '-');
			body.write(lf);
			body.flush();
		}
		catch (Throwable t)
		{
			// Checked failures such as a missing file leave the constructor unchecked, so no
			// request object is created.
			throw sneakyThrow(t);
		}
	}

	@Override
	public final Response<String> parseNetworkResponse(NetworkResponse response)
	{
		// The response bytes are ignored, so a success always delivers "Uploaded".
		return Response.success("Uploaded", getCacheEntry());
	}

	@Override
	public final void deliverResponse(String response)
	{
		listener.onResponse(response);
	}

	@Override
	public final byte[] getBody()
	{
		return body.toByteArray();
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
