/*
 * Builds a Volley cache entry from a response. It first overwrites the Cache-Control and Expires
 * headers, so each entry it builds expires a day after it is created, then parses the headers as
 * Volley's stock parser does. The headers map is changed in place and stored in the entry.
 */
package com.bribetix.scene.frame.patternphoto.wallpaper.network;

import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Date;
import java.util.Map;

import org.apache.http.impl.cookie.DateUtils;

public class CacheHeaderParser extends HttpHeaderParser {
	public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
		long now = System.currentTimeMillis();

		Map headers = response.headers;

		long serverDate = 0;
		long lastModified = 0;
		long serverExpires = 0;
		long softExpire = 0;
		long finalExpire = 0;
		long maxAge = 0;
		long staleWhileRevalidate = 0;
		boolean hasCacheControl = false;
		boolean mustRevalidate = false;

		String serverEtag = null;
		String headerValue;

		headerValue = (String) headers.get("Date");
		if (headerValue != null) {
			serverDate = parseDateAsEpoch(headerValue);
		}
		// cache responses for one day
		String cacheControl = "max-age=86400";
		headers.put("Cache-Control", cacheControl);
		// Expires is set one day after the server Date; with no Date header serverDate stays 0 and
		// Expires lands one day after the epoch.
		Date maxAgeExpire = new Date(86400000L + serverDate);
		headers.put("Expires", DateUtils.formatDate(maxAgeExpire, DateUtils.PATTERN_RFC1123));

		headerValue = (String) headers.get("Cache-Control");
		if (headerValue != null) {
			hasCacheControl = true;
			// The forced header splits to the single token max-age=86400, so maxAge becomes 86400,
			// no other flag is set and null is not returned here.
			String[] tokens = headerValue.split(",");
			for (int i = 0; i < tokens.length; i++) {
				String token = tokens[i].trim();
				if (token.equals("no-cache") || token.equals("no-store")) {
					return null;
				} else if (token.startsWith("max-age=")) {
					try {
						// Eight characters skip max-age=; a non-numeric value leaves maxAge at 0.
						maxAge = Long.parseLong(token.substring(8));
					} catch (Exception e) {
					}
				} else if (token.startsWith("stale-while-revalidate=")) {
					try {
						staleWhileRevalidate = Long.parseLong(token.substring(23));
					} catch (Exception e) {
					}
				} else if (token.equals("must-revalidate") || token.equals("proxy-revalidate")) {
					mustRevalidate = true;
				}
			}
		}

		headerValue = (String) headers.get("Expires");
		if (headerValue != null) {
			serverExpires = parseDateAsEpoch(headerValue);
		}

		headerValue = (String) headers.get("Last-Modified");
		if (headerValue != null) {
			lastModified = parseDateAsEpoch(headerValue);
		}

		serverEtag = (String) headers.get("ETag");

		if (hasCacheControl) {
			// Example: softTtl and ttl both equal now + 86,400,000 ms, since mustRevalidate is
			// false and staleWhileRevalidate is 0.
			softExpire = now + maxAge * 1000;
			finalExpire = mustRevalidate ? softExpire : softExpire + staleWhileRevalidate * 1000;
		} else if (serverDate > 0 && serverExpires >= serverDate) {
			softExpire = now + (serverExpires - serverDate);
			finalExpire = softExpire;
		}

		Cache.Entry entry = new Cache.Entry();
		entry.data = response.data;
		entry.etag = serverEtag;
		entry.softTtl = softExpire;
		entry.ttl = finalExpire;
		entry.serverDate = serverDate;
		entry.lastModified = lastModified;
		entry.responseHeaders = headers;

		return entry;
	}

}
