// Stand-in for the zxcvbn password-strength library (com.nulabinc.zxcvbn), which Maven Central
// does not serve. A small built-in word list, most common first in each list.
package com.nulabinc.zxcvbn;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

final class Dictionaries {
    private Dictionaries() {}

    /** dictionary name -> (lower-case word -> rank, 1 = most common). */
    static final Map<String, Map<String, Integer>> RANKED = new LinkedHashMap<>();

    static {
        add("passwords", "123456 password 12345678 qwerty 123456789 12345 1234 111111 1234567 dragon 123123"
                + " baseball abc123 football monkey letmein 696969 shadow master 666666 qwertyuiop 123321"
                + " mustang 1234567890 michael 654321 superman 1qaz2wsx 7777777 121212 000000 qazwsx"
                + " 123qwe killer trustno1 jordan jennifer zxcvbnm asdfgh hunter buster soccer harley batman"
                + " andrew tigger sunshine iloveyou 2000 charlie robert thomas hockey ranger daniel starwars"
                + " 112233 george computer michelle jessica pepper 1111 zxcvbn 555555 11111111 131313"
                + " freedom 777777 pass maggie 159753 aaaaaa ginger princess joshua cheese amanda summer love"
                + " ashley nicole chelsea matthew access yankees 987654321 dallas austin thunder taylor matrix"
                + " welcome admin login azerty solo passw0rd qwerty123 secret hello");
        add("english_wikipedia", "the and that with from this have were which their first after other"
                + " world house water time people year city school music family home game love life"
                + " friend money happy garden flower orange purple winter spring autumn river mountain"
                + " ocean island dream heart angel star moon king queen prince magic power super coffee"
                + " chocolate apple banana cookie pizza blue green black white yellow silver golden");
        add("male_names", "james john robert michael william david richard joseph thomas charles daniel"
                + " matthew paul mark peter pierre jean louis nicolas antoine julien");
        add("female_names", "mary patricia jennifer linda elizabeth susan jessica sarah karen nancy marie"
                + " julie sophie emma anna laura camille claire");
        add("surnames", "smith johnson williams brown jones miller davis garcia wilson martin bernard dubois"
                + " durand lefebvre moreau martinez");
    }

    private static void add(String name, String words) {
        Map<String, Integer> ranks = new HashMap<>();
        int rank = 1;
        for (String w : words.trim().split("\\s+")) {
            if (!ranks.containsKey(w)) ranks.put(w, rank++);
        }
        RANKED.put(name, ranks);
    }
}
