package com.ixlefen;

import java.text.DateFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 <p>
 Helper class for {@link java.text.Format Format} implementations.
 </p>
 <p>
 The subclass should implement the method
 {@link #createFormat(String, TimeZone, Locale)}
 to create Format instances.
 </p>
 */
public abstract class FormatCache<F extends Format> {
	
	/** Formats keyed by pattern, time zone and locale */
	public final ConcurrentMap<CacheKey, F>    formatCache  = new ConcurrentHashMap<CacheKey, F>(7);
	/** Patterns keyed by date style, time style and locale */
	public final ConcurrentMap<CacheKey, String> patternCache = new ConcurrentHashMap<CacheKey, String>(7);
	
	/**
	 Creates a new format instance for the given pattern, time zone and locale.
	 
	 @param pattern  the pattern
	 @param timeZone time zone to use
	 @param locale   locale to use
	 @return a pattern based date/time formatter
	 */
	public abstract F createFormat(String pattern, TimeZone timeZone, Locale locale);
	
	/**
	 Gets a formatter instance for the given date and time styles, using the
	 pattern of the locale's <code>SimpleDateFormat</code>. The pattern is cached.
	 
	 @param dateStyle date style, <code>null</code> means time only
	 @param timeStyle time style, <code>null</code> means date only
	 @param timeZone  time zone to use, <code>null</code> means use the system default.
	 @param locale    locale, <code>null</code> means use system default
	 @return a pattern based date/time formatter
	 @throws IllegalArgumentException if the locale has no date time pattern
	 */
	public F getDateTimeFormat(final Integer dateStyle,
	                           final Integer timeStyle, final TimeZone timeZone, final Locale locale) {
		
		Locale safeLocale = locale;
		if (locale == null) {
			safeLocale = Locale.getDefault();
		}
		// The time zone is not part of this key, because the pattern depends only on the styles
		// and locale. The zone is applied later in getFormat.
		final CacheKey key = new CacheKey(dateStyle, timeStyle, safeLocale);
		String pattern = patternCache.get(key);
		if (pattern == null) {
			try {
				DateFormat formatter;
				if (dateStyle == null) {
					// If both styles are null, unboxing timeStyle throws NullPointerException,
					// which the catch below does not handle.
					formatter = DateFormat.getTimeInstance(timeStyle, safeLocale);
				} else if (timeStyle == null) {
					formatter = DateFormat.getDateInstance(dateStyle, safeLocale);
				} else {
					formatter = DateFormat.getDateTimeInstance(dateStyle, timeStyle, safeLocale);
				}
				// The cast throws ClassCastException when the locale's DateFormat is not a
				// SimpleDateFormat. That case is rethrown below as IllegalArgumentException.
				pattern = ((SimpleDateFormat) formatter).toPattern();
				final String previous = patternCache.putIfAbsent(key, pattern);
				if (previous != null) {
					// even though it doesn't matter if another thread put the pattern
					// into the cache first, the return value should
					// be the same for all threads
					// so the previous pattern from the cache is used
					
					pattern = previous;
				}
			} catch (final ClassCastException ex) {
				throw new IllegalArgumentException("No date time pattern for locale: " + safeLocale);
			}
		}
		return getFormat(pattern, timeZone, safeLocale);
	}
	
	/**
	 <p>Gets a formatter instance using the specified format, time zone and
	 locale.</p>
	 
	 @param pattern  {@link java.text.SimpleDateFormat} compatible pattern
	 @param timeZone time zone to use, <code>null</code> means use the system default.
	 @param locale   locale, <code>null</code> means use system default
	 @return a pattern based date/time formatter
	 @throws NullPointerException if pattern is <code>null</code>
	 */
	public F getFormat(final String pattern, TimeZone timeZone, Locale locale) {
		Objects.requireNonNull(pattern, "pattern must not be null");
		if (timeZone == null) {
			timeZone = TimeZone.getDefault();
		}
		if (locale == null) {
			locale = Locale.getDefault();
		}
		// Nulls have already been replaced by the defaults, so a null argument and the explicit
		// default share one cache entry.
		final CacheKey key = new CacheKey(pattern, timeZone, locale);
		F format = formatCache.get(key);
		if (format == null) {
			// Under a race, several threads may each create a format here. Only the first one
			// stored in the map is returned.
			format = createFormat(pattern, timeZone, locale);
			final F previousValue = formatCache.putIfAbsent(key, format);
			if (previousValue != null) {
				// another thread snuck in and did the same work
				// we should return the instance that is in ConcurrentMap
				format = previousValue;
			}
		}
		return format;
	}
	
	/**
	 <p>Inner class to combine several values, such as styles, pattern, Locale
	 and TimeZone, into a single key.</p>
	 */
	public static class CacheKey {
		/**
		 * Equality compares the values in order with Arrays.equals. The array is stored without
		 * copying, so changing it after use as a key breaks lookups.
		 */
		public final Object[] values;
		public int hash;
		
		public CacheKey(final Object... values) {
			this.values = values;
		}
		
		/**
		 {@inheritDoc}
		 */
		@Override
		public boolean equals(final Object obj) {
			if (this == obj) {
				return true;
			}
			if (!(obj instanceof CacheKey)) {
				return false;
			}
			return Arrays.equals(values, ((CacheKey) obj).values);
		}
		
		/**
		 {@inheritDoc}
		 */
		@Override
		public int hashCode() {
			// Zero means the hash is not yet computed, so a key whose real hash is 0 is recomputed
			// on each call. Nulls are skipped. For (a, b) the result is a.hashCode() * 7 +
			// b.hashCode(), and overflow wraps.
			if (hash == 0) {
				int result = 0;
				for (final Object value : values) {
					if (value != null) {
						result = result * 7 + value.hashCode();
					}
				}
				hash = result;
			}
			return hash;
		}
	}
}
