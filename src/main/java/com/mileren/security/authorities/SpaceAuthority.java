package com.mileren.security.authorities;

import java.util.regex.Pattern;

/**
 * A privilege on space operations, optionally limited by a filter over class names. Its string
 * form is {@code SpacePrivilege <privilege>} followed, when filtered, by
 * {@code ClassFilter <regex>} or {@code ClassFilter! <regex>} for a negated filter.
 */
public class SpaceAuthority implements InternalAuthority {

	private static final long serialVersionUID = 1L;

	private static final String PREFIX = "SpacePrivilege ";
	private static final String FILTER = " ClassFilter ";
	private static final String NEGATED_FILTER = " ClassFilter! ";

	public enum SpacePrivilege {
		WRITE, READ, TAKE, ALTER, EXECUTE
	}

	/** A filter over class names; its expression is a regular expression. */
	public interface Filter extends java.io.Serializable {

		boolean accept(String className);

		String getExpression();
	}

	/** Accepts class names that match its regular expression. */
	public static class RegexFilter implements Filter {

		private static final long serialVersionUID = 1L;

		private final String expression;

		public RegexFilter(String expression) {
			this.expression = expression;
		}

		public boolean accept(String className) {
			return Pattern.matches(expression, className);
		}

		public String getExpression() {
			return expression;
		}
	}

	/** Accepts what its inner filter refuses. */
	public static class NegateFilter implements Filter {

		private static final long serialVersionUID = 1L;

		private final Filter filter;

		public NegateFilter(Filter filter) {
			this.filter = filter;
		}

		public boolean accept(String className) {
			return !filter.accept(className);
		}

		public String getExpression() {
			return filter.getExpression();
		}
	}

	/** Turns a class name with '*' and '?' wildcards into a filter. */
	public static class WildcardExpressionToFilterConverter {

		public static Filter convertToRegex(String wildcardExpression, boolean isAllow) {
			StringBuilder regex = new StringBuilder();
			for (char c : wildcardExpression.trim().toCharArray()) {
				if (c == '*') {
					regex.append(".*");
				} else if (c == '?') {
					regex.append('.');
				} else if (c == '.' || c == '$') {
					regex.append('\\').append(c);
				} else {
					regex.append(c);
				}
			}
			Filter filter = new RegexFilter(regex.toString());
			return isAllow ? filter : new NegateFilter(filter);
		}
	}

	private final SpacePrivilege privilege;
	private final Filter filter;

	public SpaceAuthority(SpacePrivilege privilege) {
		this(privilege, null);
	}

	public SpaceAuthority(SpacePrivilege privilege, Filter filter) {
		this.privilege = privilege;
		this.filter = filter;
	}

	public SpacePrivilege getPrivilege() {
		return privilege;
	}

	public Filter getFilter() {
		return filter;
	}

	public String getAuthority() {
		String authority = PREFIX + privilege;
		if (filter != null) {
			authority += (filter instanceof NegateFilter ? NEGATED_FILTER : FILTER) + filter.getExpression();
		}
		return authority;
	}

	/** Reads the string form written by {@link #getAuthority()}. */
	public static SpaceAuthority valueOf(String authority) {
		String rest = authority.substring(PREFIX.length());
		int negated = rest.indexOf(NEGATED_FILTER);
		int plain = rest.indexOf(FILTER);
		if (negated >= 0) {
			return new SpaceAuthority(SpacePrivilege.valueOf(rest.substring(0, negated)),
					new NegateFilter(new RegexFilter(rest.substring(negated + NEGATED_FILTER.length()))));
		}
		if (plain >= 0) {
			return new SpaceAuthority(SpacePrivilege.valueOf(rest.substring(0, plain)),
					new RegexFilter(rest.substring(plain + FILTER.length())));
		}
		return new SpaceAuthority(SpacePrivilege.valueOf(rest));
	}

	public boolean equals(Object obj) {
		return obj instanceof SpaceAuthority && getAuthority().equals(((SpaceAuthority) obj).getAuthority());
	}

	public int hashCode() {
		return getAuthority().hashCode();
	}

	public String toString() {
		return getAuthority();
	}
}
