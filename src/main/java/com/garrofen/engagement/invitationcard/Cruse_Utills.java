/*
 * Process-wide static state shared between screens; card holds the grid position last tapped in
 * the card picker.
 */
package com.garrofen.engagement.invitationcard;

import java.util.ArrayList;

public class Cruse_Utills {
    public static ArrayList<String> fname1=new ArrayList<String>();
    public static ArrayList<String> fId=new ArrayList<String>();
    public static ArrayList<String> qname1=new ArrayList<String>();
    public static ArrayList<String> qId=new ArrayList<String>();
    public static int card;
}
