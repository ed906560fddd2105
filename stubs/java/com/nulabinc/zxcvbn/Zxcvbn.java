// Stand-in for the zxcvbn password-strength library (com.nulabinc.zxcvbn), which Maven Central
// does not serve. Written from the app's callers; only the members they use.
package com.nulabinc.zxcvbn;

import com.nulabinc.zxcvbn.guesses.DictionaryGuess;
import com.nulabinc.zxcvbn.matchers.Match;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * Estimates how many guesses a password takes: it finds the parts an attacker would try first
 * (common words and passwords, keyboard runs, repeats, sequences, years, dates), then the cheapest
 * way to cover the whole password with them and with brute force.
 */
public class Zxcvbn {
    private static final double MIN_GUESSES_BEFORE_GROWING_SEQUENCE = 10000;
    private static final int MIN_YEAR_SPACE = 20;
    private static final int REFERENCE_YEAR = Calendar.getInstance().get(Calendar.YEAR);
    // Look-alike characters and the letters they may stand for.
    private static final Map<Character, String> L33T = new HashMap<>();
    private static final String[] KEY_ROWS = {"1234567890-=", "qwertyuiop[]", "asdfghjkl;'", "zxcvbnm,./"};
    private static final String[] SHIFTED_ROWS = {"!@#$%^&*()_+", "QWERTYUIOP{}", "ASDFGHJKL:\"", "ZXCVBNM<>?"};
    // Neighbour offsets (row, column) on a staggered keyboard.
    private static final int[][] NEIGHBOURS = {{0, -1}, {0, 1}, {-1, 0}, {-1, 1}, {1, -1}, {1, 0}};

    static {
        L33T.put('4', "a"); L33T.put('@', "a"); L33T.put('8', "b"); L33T.put('(', "c"); L33T.put('3', "e");
        L33T.put('6', "g"); L33T.put('9', "g"); L33T.put('1', "il"); L33T.put('!', "i"); L33T.put('|', "il");
        L33T.put('0', "o"); L33T.put('$', "s"); L33T.put('5', "s"); L33T.put('7', "lt"); L33T.put('+', "t");
        L33T.put('%', "x"); L33T.put('2', "z");
    }

    public Strength measure(String password) {
        if (password == null) password = "";
        List<Match> matches = new ArrayList<>();
        dictionaryMatches(password, matches);
        spatialMatches(password, matches);
        repeatMatches(password, matches);
        sequenceMatches(password, matches);
        regexMatches(password, matches);
        dateMatches(password, matches);
        return minimumGuesses(password, matches);
    }

    // ---- finding the parts ----

    private void dictionaryMatches(String password, List<Match> out) {
        String lower = password.toLowerCase();
        addWords(password, lower, false, null, out);
        String reversed = new StringBuilder(lower).reverse().toString();
        int n = password.length();
        List<Match> rev = new ArrayList<>();
        addWords(new StringBuilder(password).reverse().toString(), reversed, true, null, rev);
        for (Match m : rev) {
            // Map the indices back onto the password as typed.
            int i = n - 1 - m.j, j = n - 1 - m.i;
            out.add(dictionaryMatch(password, i, j, m.dictionaryName, m.rank, true, null));
        }
        for (Map<Character, Character> subs : l33tTables(lower)) {
            StringBuilder plain = new StringBuilder(lower);
            for (int k = 0; k < plain.length(); k++) {
                Character letter = subs.get(plain.charAt(k));
                if (letter != null) plain.setCharAt(k, letter);
            }
            addWords(password, plain.toString(), false, subs, out);
        }
    }

    // Looks every substring of word up; subs != null keeps only parts with a substitution in them.
    private void addWords(String original, String word, boolean reversed, Map<Character, Character> subs, List<Match> out) {
        int n = word.length();
        for (int i = 0; i < n; i++) {
            // No listed word is longer than 32 characters.
            for (int j = i; j < Math.min(n, i + 32); j++) {
                String part = word.substring(i, j + 1);
                for (Map.Entry<String, Map<String, Integer>> dict : Dictionaries.RANKED.entrySet()) {
                    Integer rank = dict.getValue().get(part);
                    if (rank == null) continue;
                    Map<Character, Character> used = null;
                    if (subs != null) {
                        used = new HashMap<>();
                        String typed = original.substring(i, j + 1).toLowerCase();
                        for (int k = 0; k < typed.length(); k++) {
                            if (subs.containsKey(typed.charAt(k))) used.put(typed.charAt(k), subs.get(typed.charAt(k)));
                        }
                        if (used.isEmpty() || part.length() < 3) continue;
                    }
                    out.add(dictionaryMatch(original, i, j, dict.getKey(), rank, reversed, used));
                }
            }
        }
    }

    private Match dictionaryMatch(String password, int i, int j, String dictionary, int rank, boolean reversed, Map<Character, Character> subs) {
        String token = password.substring(i, j + 1);
        return new Match.Builder(Pattern.DICTIONARY, i, j, token)
                .dictionary(dictionary, rank, reversed, subs != null)
                .guesses(DictionaryGuess.guesses(rank, token, subs, reversed)).build();
    }

    // Every way of reading the look-alike characters present in the password (capped).
    private List<Map<Character, Character>> l33tTables(String lower) {
        List<Map<Character, Character>> tables = new ArrayList<>();
        tables.add(new HashMap<>());
        for (Map.Entry<Character, String> e : L33T.entrySet()) {
            if (lower.indexOf(e.getKey()) < 0) continue;
            List<Map<Character, Character>> next = new ArrayList<>();
            for (Map<Character, Character> t : tables) {
                for (char letter : e.getValue().toCharArray()) {
                    if (next.size() >= 64) break;
                    Map<Character, Character> copy = new HashMap<>(t);
                    copy.put(e.getKey(), letter);
                    next.add(copy);
                }
            }
            tables = next;
        }
        if (tables.size() == 1 && tables.get(0).isEmpty()) tables.clear();
        return tables;
    }

    private static int[] keyPosition(char c) {
        for (int r = 0; r < KEY_ROWS.length; r++) {
            int col = KEY_ROWS[r].indexOf(c);
            if (col < 0) col = SHIFTED_ROWS[r].indexOf(c);
            if (col >= 0) return new int[] {r, col};
        }
        return null;
    }

    private static int direction(int[] from, int[] to) {
        for (int d = 0; d < NEIGHBOURS.length; d++) {
            if (from[0] + NEIGHBOURS[d][0] == to[0] && from[1] + NEIGHBOURS[d][1] == to[1]) return d;
        }
        return -1;
    }

    private void spatialMatches(String password, List<Match> out) {
        int n = password.length(), i = 0;
        while (i < n - 2) {
            int j = i, turns = 0, lastDirection = -1, shifted = isShifted(password.charAt(i)) ? 1 : 0;
            while (j + 1 < n) {
                int[] a = keyPosition(password.charAt(j)), b = keyPosition(password.charAt(j + 1));
                int d = (a == null || b == null) ? -1 : direction(a, b);
                if (d < 0) break;
                if (d != lastDirection) { turns++; lastDirection = d; }
                if (isShifted(password.charAt(j + 1))) shifted++;
                j++;
            }
            if (j - i >= 2) {
                out.add(new Match.Builder(Pattern.SPATIAL, i, j, password.substring(i, j + 1)).turns(turns)
                        .guesses(spatialGuesses(j - i + 1, turns, shifted)).build());
            }
            i = j + 1;
        }
    }

    private static boolean isShifted(char c) {
        for (String row : SHIFTED_ROWS) if (row.indexOf(c) >= 0) return true;
        return false;
    }

    private static double spatialGuesses(int length, int turns, int shifted) {
        int keys = 0, degrees = 0;
        for (int r = 0; r < KEY_ROWS.length; r++) {
            for (int c = 0; c < KEY_ROWS[r].length(); c++) {
                keys++;
                for (int[] d : NEIGHBOURS) {
                    int rr = r + d[0], cc = c + d[1];
                    if (rr >= 0 && rr < KEY_ROWS.length && cc >= 0 && cc < KEY_ROWS[rr].length()) degrees++;
                }
            }
        }
        double averageDegree = (double) degrees / keys, guesses = 0;
        for (int len = 2; len <= length; len++) {
            for (int t = 1; t <= Math.min(turns, len - 1); t++) {
                guesses += DictionaryGuess.binomial(len - 1, t - 1) * keys * Math.pow(averageDegree, t);
            }
        }
        if (shifted > 0) {
            int unshifted = length - shifted;
            if (unshifted == 0) guesses *= 2;
            else {
                double v = 0;
                for (int k = 1; k <= Math.min(shifted, unshifted); k++) v += DictionaryGuess.binomial(length, k);
                guesses *= v;
            }
        }
        return guesses;
    }

    private void repeatMatches(String password, List<Match> out) {
        java.util.regex.Pattern greedy = java.util.regex.Pattern.compile("(.+)\\1+");
        java.util.regex.Pattern lazy = java.util.regex.Pattern.compile("(.+?)\\1+");
        java.util.regex.Pattern whole = java.util.regex.Pattern.compile("^(.+?)\\1+$");
        int from = 0;
        while (from < password.length()) {
            Matcher g = greedy.matcher(password), l = lazy.matcher(password);
            if (!g.find(from) || !l.find(from)) break;
            Matcher chosen;
            String base;
            if (g.group().length() > l.group().length()) {
                // The greedy run is longer ("abcabc" over "aa"): its shortest repeated unit is the base.
                chosen = g;
                Matcher w = whole.matcher(g.group());
                base = w.find() ? w.group(1) : g.group(1);
            } else {
                chosen = l;
                base = l.group(1);
            }
            double baseGuesses = measure(base).getGuesses();
            int count = chosen.group().length() / base.length();
            out.add(new Match.Builder(Pattern.REPEAT, chosen.start(), chosen.end() - 1, chosen.group())
                    .repeat(base, count).guesses(baseGuesses * count).build());
            from = chosen.end();
        }
    }

    private void sequenceMatches(String password, List<Match> out) {
        int n = password.length(), i = 0;
        while (i < n - 2) {
            int delta = password.charAt(i + 1) - password.charAt(i);
            int j = i + 1;
            while (j + 1 < n && password.charAt(j + 1) - password.charAt(j) == delta) j++;
            if (delta != 0 && Math.abs(delta) <= 5 && j - i >= 2) {
                out.add(new Match.Builder(Pattern.SEQUENCE, i, j, password.substring(i, j + 1))
                        .guesses(sequenceGuesses(password.substring(i, j + 1), delta > 0)).build());
                i = j;
            } else {
                i++;
            }
        }
    }

    private static double sequenceGuesses(String token, boolean ascending) {
        char first = token.charAt(0);
        double base;
        if ("aAzZ019".indexOf(first) >= 0) base = 4;       // obvious starts
        else if (Character.isDigit(first)) base = 10;
        else base = 26;
        if (!ascending) base *= 2;
        return base * token.length();
    }

    private void regexMatches(String password, List<Match> out) {
        Matcher m = java.util.regex.Pattern.compile("19\\d\\d|20\\d\\d").matcher(password);
        while (m.find()) {
            int year = Integer.parseInt(m.group());
            out.add(new Match.Builder(Pattern.REGEX, m.start(), m.end() - 1, m.group()).regexName("recent_year")
                    .guesses(Math.max(Math.abs(year - REFERENCE_YEAR), MIN_YEAR_SPACE)).build());
        }
    }

    private void dateMatches(String password, List<Match> out) {
        int n = password.length();
        for (int i = 0; i < n; i++) {
            for (int j = i + 3; j < Math.min(n, i + 10); j++) {
                String token = password.substring(i, j + 1);
                int year = token.matches("\\d{4,8}") ? plainDateYear(token) : separatedDateYear(token);
                if (year > 0) {
                    double guesses = 365.0 * Math.max(Math.abs(year - REFERENCE_YEAR), MIN_YEAR_SPACE);
                    if (!token.matches("\\d+")) guesses *= 4;
                    out.add(new Match.Builder(Pattern.DATE, i, j, token).guesses(guesses).build());
                }
            }
        }
    }

    // "1/2/1991", "03-04-91", "1991.2.3": the year, or 0 when it is no date.
    private static int separatedDateYear(String token) {
        Matcher m = java.util.regex.Pattern.compile("^(\\d{1,4})([\\s/\\\\_.-])(\\d{1,2})\\2(\\d{1,4})$").matcher(token);
        if (!m.find()) return 0;
        return bestYear(new int[][] {{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))}},
                m.group(1).length(), m.group(4).length());
    }

    // "13091991", "1391", "910313": tries the year at either end, with two or four digits.
    private static int plainDateYear(String token) {
        int best = 0, n = token.length();
        for (int yearLength : new int[] {2, 4}) {
            for (boolean yearFirst : new boolean[] {true, false}) {
                String year = yearFirst ? token.substring(0, Math.min(yearLength, n)) : token.substring(Math.max(0, n - yearLength));
                String rest = yearFirst ? token.substring(year.length()) : token.substring(0, n - year.length());
                if (year.length() != yearLength || rest.length() < 2 || rest.length() > 4) continue;
                for (int split = 1; split < rest.length(); split++) {
                    if (split > 2 || rest.length() - split > 2) continue;
                    int a = Integer.parseInt(rest.substring(0, split)), b = Integer.parseInt(rest.substring(split));
                    int y = Integer.parseInt(year);
                    int found = bestYear(new int[][] {yearFirst ? new int[] {y, a, b} : new int[] {a, b, y}},
                            yearFirst ? yearLength : 1, yearFirst ? 1 : yearLength);
                    if (found > 0 && (best == 0 || Math.abs(found - REFERENCE_YEAR) < Math.abs(best - REFERENCE_YEAR))) best = found;
                }
            }
        }
        return best;
    }

    private static int bestYear(int[][] candidates, int firstLength, int lastLength) {
        for (int[] c : candidates) {
            int year, a, b;
            if (firstLength >= 3 || (firstLength == 2 && lastLength <= 2 && c[0] > 31)) { year = c[0]; a = c[1]; b = c[2]; }
            else { year = c[2]; a = c[0]; b = c[1]; }
            if (year < 100) year += year > 50 ? 1900 : 2000;
            if (year < 1000 || year > 2050) continue;
            if ((a >= 1 && a <= 31 && b >= 1 && b <= 12) || (a >= 1 && a <= 12 && b >= 1 && b <= 31)) return year;
        }
        return 0;
    }

    // ---- the cheapest cover ----

    private Strength minimumGuesses(String password, List<Match> matches) {
        int n = password.length();
        if (n == 0) return new Strength(1, Collections.<Match>emptyList());
        List<List<Match>> endingAt = new ArrayList<>();
        for (int k = 0; k < n; k++) endingAt.add(new ArrayList<Match>());
        for (Match m : matches) {
            double floor = m.token.length() == n ? 1 : (m.token.length() == 1 ? 10 : 50);
            Match kept = m.guesses >= floor ? m : withGuesses(m, floor);
            endingAt.get(m.j).add(kept);
        }
        // best.get(k).get(l): cheapest cover of password[0..k] with l parts.
        List<Map<Integer, Step>> best = new ArrayList<>();
        for (int k = 0; k < n; k++) {
            Map<Integer, Step> here = new HashMap<>();
            List<Match> candidates = new ArrayList<>(endingAt.get(k));
            for (int i = 0; i <= k; i++) candidates.add(bruteforce(password, i, k));
            for (Match m : candidates) {
                if (m.i == 0) {
                    keep(here, 1, new Step(m, m.guesses, null));
                    continue;
                }
                for (Map.Entry<Integer, Step> prev : best.get(m.i - 1).entrySet()) {
                    // Two brute-force parts side by side are one brute-force part.
                    if (m.pattern == Pattern.BRUTEFORCE && prev.getValue().match.pattern == Pattern.BRUTEFORCE) continue;
                    keep(here, prev.getKey() + 1, new Step(m, prev.getValue().product * m.guesses, prev.getValue()));
                }
            }
            best.add(here);
        }
        Step winner = null;
        int parts = 0;
        double guesses = Double.POSITIVE_INFINITY;
        for (Map.Entry<Integer, Step> e : best.get(n - 1).entrySet()) {
            double g = total(e.getKey(), e.getValue().product);
            if (winner == null || g < guesses) { guesses = g; winner = e.getValue(); parts = e.getKey(); }
        }
        List<Match> sequence = new ArrayList<>(parts);
        for (Step s = winner; s != null; s = s.previous) sequence.add(0, s.match);
        return new Strength(guesses, sequence);
    }

    private static void keep(Map<Integer, Step> here, int parts, Step step) {
        Step current = here.get(parts);
        if (current == null || total(parts, step.product) < total(parts, current.product)) here.put(parts, step);
    }

    // More parts cost more: the parts can come in any order, and each one added is another step.
    private static double total(int parts, double product) {
        double factorial = 1;
        for (int k = 2; k <= parts; k++) factorial *= k;
        return factorial * product + Math.pow(MIN_GUESSES_BEFORE_GROWING_SEQUENCE, parts - 1);
    }

    private static Match bruteforce(String password, int i, int j) {
        int length = j - i + 1;
        double guesses = Math.max(Math.pow(10, length), length == 1 ? 11 : 51);
        if (Double.isInfinite(guesses)) guesses = Double.MAX_VALUE;
        return new Match.Builder(Pattern.BRUTEFORCE, i, j, password.substring(i, j + 1)).guesses(guesses).build();
    }

    private static Match withGuesses(Match m, double guesses) {
        return new Match.Builder(m.pattern, m.i, m.j, m.token).dictionary(m.dictionaryName, m.rank, m.reversed, m.l33t)
                .turns(m.turns).repeat(m.baseToken, m.repeatCount).regexName(m.regexName).guesses(guesses).build();
    }

    private static final class Step {
        final Match match;
        final double product;
        final Step previous;

        Step(Match match, double product, Step previous) {
            this.match = match; this.product = product; this.previous = previous;
        }
    }
}
