/*
 * Turns a where-clause string into a tree of Condition lambdas by recursive descent over a token
 * list, then evaluates that tree against an entry's property map and the query's ? values;
 * comparator supplies the ORDER BY order. Parsed instances are shared through a cache keyed by the
 * clause text. The tokens, pos and parameterCount fields are used only while the constructor runs,
 * and nothing in this class changes any field after that. Each ? gets its index at parse time and
 * its value at test time, so one parsed clause serves any parameter array. Every comparison goes
 * through compare, which reconciles numbers, dates, enums and strings.
 */
package com.mileren.internal.server.space;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Pattern;

/**
 * The where-clause of an SQLQuery, parsed: comparisons (=, <>, !=, <, <=, >, >=), [NOT] IN,
 * [NOT] LIKE, IS [NOT] NULL, joined by AND, OR, NOT and parentheses, then an optional ORDER BY.
 * Values are string and number literals, TRUE, FALSE, NULL and ? parameters. An enum property
 * compares by name.
 */
class SqlWhere {

	/**
	 * Keyed by the exact clause text. If two threads parse the same new clause at once, the later
	 * put replaces an equivalent instance.
	 */
	private static final Map<String, SqlWhere> cache = new ConcurrentHashMap<String, SqlWhere>();

	/** a condition on an entry's properties with the query's parameters */
	interface Condition {
		boolean test(Map<String, Object> properties, Object[] parameters);
	}

	/**
	 * Null when the clause is empty or starts with ORDER; test then matches every entry.
	 */
	final Condition condition;
	/**
	 * Parallel with descending: index i of descending tells whether orderBy's property i sorts in
	 * reverse.
	 */
	final List<String> orderBy = new ArrayList<String>();
	final List<Boolean> descending = new ArrayList<Boolean>();

	private final List<String> tokens;
	private int pos;
	private int parameterCount;

	static SqlWhere parse(String where) {
		SqlWhere parsed = cache.get(where);
		if (parsed == null) {
			parsed = new SqlWhere(where);
			// Clearing the whole map keeps it at no more than 1000 entries without tracking which
			// ones are old.
			if (cache.size() >= 1000) {
				cache.clear(); // where-clauses with values spliced in would fill it
			}
			cache.put(where, parsed);
		}
		return parsed;
	}

	private SqlWhere(String where) {
		tokens = tokenize(where);
		// For example, "ORDER BY age" has no condition, only an order.
		if (tokens.isEmpty() || isKeyword("ORDER")) {
			condition = null;
		} else {
			condition = or();
		}
		if (isKeyword("ORDER")) {
			pos++;
			expectKeyword("BY");
			do {
				orderBy.add(next());
				boolean desc = false;
				if (isKeyword("DESC")) {
					desc = true;
					pos++;
				} else if (isKeyword("ASC")) {
					pos++;
				}
				descending.add(desc);
			} while (accept(","));
		}
		// Any token left over is an error; for example, "a = 1 b" leaves "b".
		if (pos < tokens.size()) {
			throw new IllegalArgumentException("Unexpected '" + tokens.get(pos) + "' in query: " + where);
		}
	}

	boolean test(Map<String, Object> properties, Object[] parameters) {
		return condition == null || condition.test(properties, parameters);
	}

	/** The order of the ORDER BY clause, null when there is none. */
	Comparator<Map<String, Object>> comparator() {
		if (orderBy.isEmpty()) {
			return null;
		}
		return new Comparator<Map<String, Object>>() {
			public int compare(Map<String, Object> a, Map<String, Object> b) {
				for (int i = 0; i < orderBy.size(); i++) {
					Object va = a.get(orderBy.get(i));
					Object vb = b.get(orderBy.get(i));
					// Null sorts before any value; negating c for DESC puts nulls last.
					int c = va == null ? (vb == null ? 0 : -1) : (vb == null ? 1 : SqlWhere.compare(va, vb));
					if (c != 0) {
						return descending.get(i) ? -c : c;
					}
				}
				return 0;
			}
		};
	}

	// ---- parsing

	private static List<String> tokenize(String s) {
		List<String> tokens = new ArrayList<String>();
		int i = 0;
		while (i < s.length()) {
			char c = s.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'') {
				StringBuilder literal = new StringBuilder("'");
				i++;
				while (i < s.length()) {
					if (s.charAt(i) == '\'') {
						if (i + 1 < s.length() && s.charAt(i + 1) == '\'') {
							literal.append('\'');
							i += 2;
							continue;
						}
						break;
					}
					literal.append(s.charAt(i++));
				}
				// Reaching the end without the break means no closing quote was found.
				if (i >= s.length()) {
					throw new IllegalArgumentException("Unclosed string in query: " + s);
				}
				i++;
				tokens.add(literal.toString());
			} else if (c == '<' || c == '>' || c == '!') {
				// Builds the two-character operators <=, >=, != and <>; any other <, > or ! is a
				// token on its own.
				if (i + 1 < s.length() && (s.charAt(i + 1) == '=' || (c == '<' && s.charAt(i + 1) == '>'))) {
					tokens.add(s.substring(i, i + 2));
					i += 2;
				} else {
					tokens.add(String.valueOf(c));
					i++;
				}
			} else if ("=(),?".indexOf(c) >= 0) {
				tokens.add(String.valueOf(c));
				i++;
			} else {
				int start = i;
				// A word runs until whitespace or punctuation, so "a=1" splits into a, = and 1.
				// Keywords, property names and numbers all come from here.
				while (i < s.length() && !Character.isWhitespace(s.charAt(i)) && "=(),?<>!'".indexOf(s.charAt(i)) < 0) {
					i++;
				}
				tokens.add(s.substring(start, i));
			}
		}
		return tokens;
	}

	/**
	 * The match ignores case, so this also serves for punctuation tokens such as "(" and ",".
	 */
	private boolean isKeyword(String keyword) {
		return pos < tokens.size() && tokens.get(pos).equalsIgnoreCase(keyword);
	}

	private boolean accept(String token) {
		if (isKeyword(token)) {
			pos++;
			return true;
		}
		return false;
	}

	private void expectKeyword(String keyword) {
		if (!accept(keyword)) {
			throw new IllegalArgumentException("Expected " + keyword + " at token " + pos + " of " + tokens);
		}
	}

	private String next() {
		if (pos >= tokens.size()) {
			throw new IllegalArgumentException("Unexpected end of query " + tokens);
		}
		return tokens.get(pos++);
	}

	/**
	 * OR binds looser than AND, so "a AND b OR c" parses as (a AND b) OR c. The right recursion
	 * still evaluates left to right with short-circuiting.
	 */
	private Condition or() {
		final Condition left = and();
		if (!accept("OR")) {
			return left;
		}
		final Condition right = or();
		return (p, params) -> left.test(p, params) || right.test(p, params);
	}

	private Condition and() {
		final Condition left = unary();
		if (!accept("AND")) {
			return left;
		}
		final Condition right = and();
		return (p, params) -> left.test(p, params) && right.test(p, params);
	}

	/**
	 * NOT binds tighter than AND, so "NOT a AND b" is (NOT a) AND b.
	 */
	private Condition unary() {
		if (accept("NOT")) {
			final Condition inner = unary();
			return (p, params) -> !inner.test(p, params);
		}
		if (accept("(")) {
			Condition inner = or();
			if (!accept(")")) {
				throw new IllegalArgumentException("Expected ) at token " + pos + " of " + tokens);
			}
			return inner;
		}
		return predicate();
	}

	/** a literal, or the index of a ? parameter wrapped in a Parameter */
	private static final class Parameter {
		final int index;

		Parameter(int index) {
			this.index = index;
		}
	}

	/**
	 * Resolves a ? on each test call, so a missing value fails only when the condition is
	 * evaluated.
	 */
	private static Object valueOf(Object value, Object[] parameters) {
		if (value instanceof Parameter) {
			int index = ((Parameter) value).index;
			if (parameters == null || index >= parameters.length) {
				throw new IllegalArgumentException("No value for query parameter " + (index + 1));
			}
			return parameters[index];
		}
		return value;
	}

	private Object value() {
		String token = next();
		if (token.equals("?")) {
			// Indices follow the order of the ? marks in the text; "a = ? AND b IN (?, ?)" numbers
			// them 0, 1 and 2.
			return new Parameter(parameterCount++);
		}
		if (token.startsWith("'")) {
			return token.substring(1);
		}
		if (token.equalsIgnoreCase("NULL")) {
			return null;
		}
		if (token.equalsIgnoreCase("TRUE") || token.equalsIgnoreCase("FALSE")) {
			return Boolean.valueOf(token);
		}
		try {
			// Any other bare word must be a number; an unquoted word such as abc throws.
			return new BigDecimal(token);
		} catch (NumberFormatException e) {
			throw new IllegalArgumentException("Bad value '" + token + "' in query " + tokens);
		}
	}

	private Condition predicate() {
		final String property = next();
		// Here NOT may only precede IN or LIKE; the check after the LIKE branch enforces this.
		boolean not = accept("NOT");
		if (accept("IN")) {
			if (!accept("(")) {
				throw new IllegalArgumentException("Expected ( after IN in " + tokens);
			}
			final List<Object> values = new ArrayList<Object>();
			do {
				values.add(value());
			} while (accept(","));
			if (!accept(")")) {
				throw new IllegalArgumentException("Expected ) after IN list in " + tokens);
			}
			final boolean negate = not;
			return (p, params) -> {
				Object actual = p.get(property);
				boolean found = false;
				for (Object v : values) {
					Object expected = valueOf(v, params);
					if (actual != null && expected != null && compare(actual, expected) == 0) {
						found = true;
						break;
					}
				}
				// A null property never matches, whether for IN or for NOT IN, and a NULL in the
				// list matches nothing. So "s NOT IN ('A')" is false when s is null.
				return actual != null && found != negate;
			};
		}
		if (accept("LIKE")) {
			final Object pattern = value();
			final boolean negate = not;
			return (p, params) -> {
				Object actual = p.get(property);
				Object like = valueOf(pattern, params);
				if (actual == null || like == null) {
					return false;
				}
				// matches() must cover the whole text, and an enum value is matched by its name.
				return like(String.valueOf(like)).matcher(text(actual)).matches() != negate;
			};
		}
		if (not) {
			throw new IllegalArgumentException("Expected IN or LIKE after NOT in " + tokens);
		}
		if (accept("IS")) {
			final boolean negate = accept("NOT");
			expectKeyword("NULL");
			// Also true when the property is absent from the map, since get returns null.
			return (p, params) -> (p.get(property) == null) != negate;
		}
		final String op = next();
		final Object operand = value();
		return (p, params) -> {
			Object actual = p.get(property);
			Object expected = valueOf(operand, params);
			// As in SQL, any comparison with null is false, and that includes <> and !=.
			if (actual == null || expected == null) {
				return false;
			}
			int c = compare(actual, expected);
			switch (op) {
			case "=":
				return c == 0;
			case "<>":
			case "!=":
				return c != 0;
			case "<":
				return c < 0;
			case "<=":
				return c <= 0;
			case ">":
				return c > 0;
			case ">=":
				return c >= 0;
			default:
				throw new IllegalArgumentException("Unknown operator " + op);
			}
		};
	}

	/**
	 * % stands for any run of characters and _ for exactly one; every other character is quoted,
	 * so regex symbols stay literal. 'a%_' becomes a.*. with a quoted. DOTALL lets the wildcards
	 * match line breaks.
	 */
	private static Pattern like(String pattern) {
		StringBuilder regex = new StringBuilder();
		for (char c : pattern.toCharArray()) {
			if (c == '%') {
				regex.append(".*");
			} else if (c == '_') {
				regex.append('.');
			} else {
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.compile(regex.toString(), Pattern.DOTALL);
	}

	private static String text(Object value) {
		return value instanceof Enum ? ((Enum<?>) value).name() : String.valueOf(value);
	}

	/** Compares an entry's value with a query value: numbers by value, enums by name, dates by time. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	static int compare(Object a, Object b) {
		if (a instanceof Number && b instanceof Number) {
			// Going through toString makes Integer 5 and BigDecimal 5.0 compare equal, since
			// compareTo ignores scale.
			return new BigDecimal(a.toString()).compareTo(new BigDecimal(b.toString()));
		}
		if (a instanceof Date && b instanceof Number) {
			// A Date compares with a number as epoch milliseconds.
			return Long.compare(((Date) a).getTime(), ((Number) b).longValue());
		}
		// Mixed String and non-String values compare as text, so Integer 9 against "10" compares
		// "9" with "10" and is positive.
		if (a instanceof Enum || b instanceof Enum || a instanceof Character || b instanceof Character
				|| a.getClass() != b.getClass() && (a instanceof String || b instanceof String)) {
			return text(a).compareTo(text(b));
		}
		// Only when b is an instance of a's class, so compareTo receives a type it accepts.
		if (a instanceof Comparable && a.getClass().isInstance(b)) {
			return ((Comparable) a).compareTo(b);
		}
		if (b instanceof Comparable && b.getClass().isInstance(a)) {
			return -((Comparable) b).compareTo(a);
		}
		// Values that are not comparable are equal only by equals; otherwise their texts decide
		// the order.
		return a.equals(b) ? 0 : text(a).compareTo(text(b));
	}
}
