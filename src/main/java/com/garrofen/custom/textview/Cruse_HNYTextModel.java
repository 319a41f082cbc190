/*
 * Plain data holder for one frame's text layout: four numbered slots, each with text (nameN),
 * size, colour string, x/y position and font path, plus no_frame. The constructor copies its 25
 * arguments one-to-one into public fields that callers read directly.
 */
package com.garrofen.custom.textview;

public class Cruse_HNYTextModel {
    public String name1,color1,font1,name2,color2,font2,name3,color3,font3,name4,color4,font4;
    public int x1,y1,textsize1,x2,y2,textsize2,x3,y3,textsize3,x4,y4,textsize4,no_frame;
   /**
    * Each slot's arguments come as text, size, colour, x, y, font. Swapping size and x still
    * compiles, since both are int.
    */
   public Cruse_HNYTextModel(int no_frame,String name1, int textsize1,String color1,int x1,int y1,String font1,
                             String name2, int textsize2,String color2,int x2,int y2,String font2,
                             String name3, int textsize3,String color3,int x3,int y3,String font3,
                             String name4, int textsize4,String color4,int x4,int y4,String font4){
        this.no_frame=no_frame;
        this.name1=name1;
        this.textsize1=textsize1;
        this.color1=color1;
        this.x1=x1;
        this.y1=y1;
        this.font1=font1;
        this.name2=name2;
        this.textsize2=textsize2;
        this.color2=color2;
        this.x2=x2;
        this.y2=y2;
        this.font2=font2;
        this.name3=name3;
        this.textsize3=textsize3;
        this.color3=color3;
        this.x3=x3;
        this.y3=y3;
        this.font3=font3;
        this.name4=name4;
        this.textsize4=textsize4;
        this.color4=color4;
        this.x4=x4;
        this.y4=y4;
        this.font4=font4;
    }
}
