/*
 * Builds signed, encrypted request payloads and posts them to the server. A parameter string is
 * joined from name and value arrays, hashed with the shared key through MD5Util, and given a
 * trailing sign field. The result is encrypted by CryptUtil and Base64-encoded. The first build
 * method also URL-encodes this payload as the sText form field and posts it over
 * HttpURLConnection. The second build method adds version and nonce fields and returns the payload
 * without sending it.
 */
package com.caltavan.epos.core.utils;

import com.caltavan.epos.app.AppConstant;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 向服务器提交数据封装
 */

public class NetUitls {
    private static final String URLStr = "https://172.16.1.37:8080/quickpay/QCPAYAPP/";
    /**
     * Appended to the parameter string only to compute the MD5 sign, and never sent itself.
     */
    private static final String SECRET_KEY = "SIGN_KEY_PLACEHOLDER";

    /**
     * 构建参数
     *
     * @throws UnsupportedEncodingException
     */
    public static String build(String[] paramsName, String[] params, String url) throws UnsupportedEncodingException {
        // If the array lengths differ this is null, and new StringBuilder(str) below then throws
        // NullPointerException.
        String str = _MakeURL(paramsName, params);
        // The sign covers the exact parameter string, so the order of the names and values changes
        // the signature.
        String secret = MD5Util.getMD5Str(str + SECRET_KEY);
        secret = secret.trim();


        StringBuilder url_param = new StringBuilder(str);
        url_param.append("&");
        url_param.append("sign");
        url_param.append('=');
        url_param.append(secret);      //加签

        String encodedStr = CryptUtil.GetEncodeStr(url_param.toString());

        String sText = Base64Util.encode(encodedStr.getBytes());

        // Base64 output can contain +, / and =, so URL encoding is needed to keep it intact as a
        // form value.
        final String param = "sText=" + URLEncoder.encode(sText, "UTF-8");


        InputStream is = null;
        boolean useProxy = false;

        HttpURLConnection connection = null;
        try {
            // The endpoint path is appended directly to the base URL, which ends in a slash.
            URL getUrl = new URL(URLStr + url);
            connection = (HttpURLConnection) getUrl.openConnection();
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");// 设置请求的头
            connection.setRequestProperty("Connection", "Keep-Alive");// 维持长连接
            connection.setRequestProperty("Charset", "UTF-8");

            // The request body is written only after connect, and the response code is read after
            // the stream is closed.
            connection.connect();

            DataOutputStream dataoutputstream = new DataOutputStream(connection.getOutputStream());
            dataoutputstream.writeBytes(param);
            dataoutputstream.flush();
            dataoutputstream.close();

            int iret = connection.getResponseCode();

            if (HttpURLConnection.HTTP_OK == iret) {
                StringBuffer sb = new StringBuffer();
                String readLine;
                BufferedReader responseReader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while ((readLine = responseReader.readLine()) != null) {
                    // Each line gets a newline appended, so a non-empty body always ends in a
                    // newline.
                    sb.append(readLine).append("\n");
                }
                responseReader.close();

                return sb.toString();
            }
            // Any status other than 200 yields null rather than the error body.
            return null;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (useProxy) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Disconnecting releases the connection on every path, including the early returns.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * 构建参数
     *
     * @throws UnsupportedEncodingException
     */
    public static String build(String[] paramsName, String[] params) throws UnsupportedEncodingException {

        String str = _MakeURL_init(paramsName, params);
        String secret = MD5Util.getMD5Str(str + SECRET_KEY);
        secret = secret.trim();


        StringBuilder sHtmlText = new StringBuilder(str);
        sHtmlText.append("&");
        sHtmlText.append("sign");
        sHtmlText.append('=');
        sHtmlText.append(secret);      //加签

        String encodedStr = CryptUtil.GetEncodeStr(sHtmlText.toString());

        // Nothing is sent here, and the caller receives the encrypted Base64 payload.
        return Base64Util.encode(encodedStr.getBytes());
    }

    public static String _MakeURL(String[] paramsName, String[] params) {
        // Returns null on a length mismatch, and an empty string when both arrays are empty.
        if (paramsName.length != params.length) return null;
        StringBuilder url = new StringBuilder();
        for (int i = 0, size = params.length; i < size; ++i) {
            url.append('&');
            url.append(paramsName[i]);
            url.append('=');
            // Values are appended without URL encoding, so a value containing an ampersand or an
            // equals sign alters the field boundaries.
            url.append(params[i]);
        }
        // Every pair is prefixed with an ampersand, so only the first one is stripped, for example
        // names {a,b} and values {1,2} give &a=1&b=2 and then a=1&b=2.
        return url.toString().replaceFirst("&", "");
    }

    public static String _MakeURL_init(String[] paramsName, String[] params) {
        if (paramsName.length != params.length) return null;
        StringBuilder url = new StringBuilder();
        // Starts with version, so no leading ampersand needs stripping, for example
        // version=V&nonceStr=<32 chars>&a=1.
        url.append("version=");
        url.append(AppConstant.VERSION);
        url.append("&");
        url.append("nonceStr=");
        // A fresh 32-character nonce on each call makes the sign differ even for identical
        // parameters.
        url.append(RandomUtils.generateString(32));
        for (int i = 0, size = params.length; i < size; ++i) {
            url.append('&');
            url.append(paramsName[i]);
            url.append('=');
            url.append(params[i]);
        }
        return url.toString();
    }

    /**
     * Joins the values only, with no names, for example {x,y} gives x&y.
     */
    public static String _MakeSign(String[] paramsValue) {
        StringBuilder url = new StringBuilder();
        for (int i = 0, size = paramsValue.length; i < size; ++i) {
            url.append('&');
            url.append(paramsValue[i]);
        }
        return url.toString().replaceFirst("&", "");
    }

    private static String filter(String str) throws UnsupportedEncodingException {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < str.length(); i++) {
            int ch = str.charAt(i);
            // Drops CR and LF characters and keeps every other character in order.
            if (ch != '\n' && ch != '\r') {
                sb.append(str.subSequence(i, i + 1));
            }
        }

        // Re-decodes the platform-default bytes as UTF-8, which leaves the text unchanged only
        // when the default charset is UTF-8.
        return new String(sb.toString().getBytes(), "UTF-8");
    }
}
