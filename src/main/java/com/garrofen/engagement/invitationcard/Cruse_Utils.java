/*
 * Process-wide static values; packArr starts null and name starts as "Name".
 */
package com.garrofen.engagement.invitationcard;

import java.util.ArrayList;

public class Cruse_Utils {
    public static boolean packageisLoad = false;
    public static String name = "Name";

    public static ArrayList<String> packArr = null;
}
