/*
 * Builds a fixed table of invitation-frame text layouts: constructing Cruse_Dimention_frame fills
 * the static list models with 15 Cruse_HNYTextModel entries, one per frame. Each entry gives four
 * text slots with initial text, text size, hex colour, x/y position and font asset path. Because
 * models is static, every construction replaces the list seen through
 * Cruse_Dimention_frame.models, and the list stays null until the first construction. Entries two
 * to fifteen take the text of slots 2 and 3 from Cruse_Utils.name as it stands at that moment.
 */
package com.garrofen.custom.textview;

import com.garrofen.engagement.invitationcard.Cruse_Utils;

import java.util.ArrayList;

public class Cruse_Dimention_frame {
    /**
     * Entries keep insertion order, so index 0 is the frame using fonts/1_..., index 4 the one
     * using fonts/5_..., and so on.
     */
    public static ArrayList<Cruse_HNYTextModel> models;
    public Cruse_Dimention_frame(){
         // A new list on each construction, so anyone holding the earlier list keeps its old
         // entries.
         models=new ArrayList<>();
        // The first argument, no_frame, is 2 in all 15 entries. Here slots 1 and 2 share x 307 and
        // sit 99 apart vertically (1040 and 1139). This entry alone uses the literals "Time" and
        // "Name" instead of Cruse_Utils.name.
        models.add(new Cruse_HNYTextModel(2,"Date",28,"#ab404a",307,1040,"fonts/1_GreatVibes-Regular.otf",
                "Time",28,"#ab404a",307,1139,"fonts/1_GreatVibes-Regular.otf","Name",28,
                "#ab404a",131,666,"fonts/1_GreatVibes-Regular.otf","Name",28,"#ab404a",
                410,830,"fonts/1_GreatVibes-Regular.otf"));

        // Cruse_Utils.name is read as a value here, so changing it later does not alter entries
        // already built. The leading space in " Date" is part of the initial text.
        models.add(new Cruse_HNYTextModel(2," Date",28,"#1a1a1a",268,945,"fonts/2_JH2TRIAL_0.ttf",
                Cruse_Utils.name,28,"#1a1a1a",268,1026,"fonts/2_JH2TRIAL_0.ttf",Cruse_Utils.name,28,
                "#1a1a1a",153,655,"fonts/2_JH2TRIAL_0.ttf","Name",28,"#1a1a1a",
                436,747,"fonts/2_JH2TRIAL_0.ttf"));
        models.add(new Cruse_HNYTextModel(2," Date",22,"#58595b",293,1060,"fonts/3_Digory_Doodles_PS.ttf",
                Cruse_Utils.name,22,"#58595b",293,1150,"fonts/3_Digory_Doodles_PS.ttf",Cruse_Utils.name,22,
                "#58595b",87,725,"fonts/3_Digory_Doodles_PS.ttf","Name",22,"#58595b",
                436,740,"fonts/3_Digory_Doodles_PS.ttf"));
        models.add(new Cruse_HNYTextModel(2," Date",28,"#308980",292,679,"fonts/4_YanoneKaffeesatz-Regular.otf",
                Cruse_Utils.name,28,"#308980",292,772,"fonts/4_YanoneKaffeesatz-Regular.otf",Cruse_Utils.name,28,
                "#308980",191,510,"fonts/4_YanoneKaffeesatz-Regular.otf","Name",28,"#308980",
                436,510,"fonts/4_YanoneKaffeesatz-Regular.otf"));
        // Each entry applies one font file to all four slots, numbered to match its position, as
        // fonts/5_BEBAS_.ttf in this fifth entry.
        models.add(new Cruse_HNYTextModel(2," Date",24,"#9b527b",308,970,"fonts/5_BEBAS_.ttf",
                Cruse_Utils.name,24,"#9b527b",308,1033,"fonts/5_BEBAS_.ttf",Cruse_Utils.name,24,
                "#9b527b",200,812,"fonts/5_BEBAS_.ttf","Name",24,"#9b527b",
                425,812,"fonts/5_BEBAS_.ttf"));
        models.add(new Cruse_HNYTextModel(2," Date",24,"#000000",339,1053,"fonts/6_ElsieSwashCaps-Regular.otf",
                Cruse_Utils.name,24,"#000000",339,1132,"fonts/6_ElsieSwashCaps-Regular.otf",Cruse_Utils.name,24,
                "#000000",163,806,"fonts/6_ElsieSwashCaps-Regular.otf","Name",24,"#000000",
                425,912,"fonts/6_ElsieSwashCaps-Regular.otf"));
        models.add(new Cruse_HNYTextModel(2," Date",24,"#333333",308,970,"fonts/7_Domine-Regular_0.ttf",
                Cruse_Utils.name,24,"#333333",308,1033,"fonts/7_Domine-Regular_0.ttf",Cruse_Utils.name,24,
                "#333333",170,710,"fonts/7_Domine-Regular_0.ttf","Name",24,"#333333",
                425,812,"fonts/7_Domine-Regular_0.ttf"));
        models.add(new Cruse_HNYTextModel(2," Date",24,"#333333",297,1076,"fonts/8_ElsieSwashCaps-Regular.otf",
                Cruse_Utils.name,24,"#333333",297,1162,"fonts/8_ElsieSwashCaps-Regular.otf",Cruse_Utils.name,24,
                "#333333",166,811,"fonts/8_ElsieSwashCaps-Regular.otf","Name",24,"#333333",
                425,912,"fonts/8_ElsieSwashCaps-Regular.otf"));
        models.add(new Cruse_HNYTextModel(2," Date",30,"#494949",320,1080,"fonts/9_GreatVibes-Regular.otf",
                Cruse_Utils.name,30,"#494949",320,1160,"fonts/9_GreatVibes-Regular.otf",Cruse_Utils.name,30,
                "#494949",141,680,"fonts/9_GreatVibes-Regular.otf","Name",30,"#494949",
                425,860,"fonts/9_GreatVibes-Regular.otf"));
        // Frames 10 to 13 use white text (#ffffff) in all four slots.
        models.add(new Cruse_HNYTextModel(2," Date",22,"#ffffff",307,1041,"fonts/10_Digory_Doodles_PS.ttf",
                Cruse_Utils.name,22,"#ffffff",307,1137,"fonts/10_Digory_Doodles_PS.ttf",Cruse_Utils.name,22,
                "#ffffff",85,740,"fonts/10_Digory_Doodles_PS.ttf","Name",22,"#ffffff",
                425,740,"fonts/10_Digory_Doodles_PS.ttf"));
        models.add(new Cruse_HNYTextModel(2," Date",24,"#ffffff",323,1043,"fonts/11_Blogger_Sans.otf",
                Cruse_Utils.name,24,"#ffffff",323,1140,"fonts/11_Blogger_Sans.otf",Cruse_Utils.name,24,
                "#ffffff",180,790,"fonts/11_Blogger_Sans.otf","Name",24,"#ffffff",
                425,912,"fonts/11_Blogger_Sans.otf"));
        // Here slots 3 and 4 use size 27 while slots 1 and 2 use 24.
        models.add(new Cruse_HNYTextModel(2," Date",24,"#ffffff",323,1100,"fonts/12_black_jack_0.ttf",
                Cruse_Utils.name,24,"#ffffff",323,1186,"fonts/12_black_jack_0.ttf",Cruse_Utils.name,27,
                "#ffffff",84,892,"fonts/12_black_jack_0.ttf","Name",27,"#ffffff",
                425,892,"fonts/12_black_jack_0.ttf"));
        models.add(new Cruse_HNYTextModel(2," Date",28,"#ffffff",319,1048,"fonts/13_AmaticSC-Regular.ttf",
                Cruse_Utils.name,28,"#ffffff",319,1148,"fonts/13_AmaticSC-Regular.ttf",Cruse_Utils.name,28,
                "#ffffff",124,613,"fonts/13_AmaticSC-Regular.ttf","Name",28,"#ffffff",425,812,"fonts/13_AmaticSC-Regular.ttf"));
        models.add(new Cruse_HNYTextModel(2," Date",24,"#da7e25",300,906,"fonts/14_Pacifico_0.ttf",
                Cruse_Utils.name,24,"#da7e25",300,1008,"fonts/14_Pacifico_0.ttf",Cruse_Utils.name,24,
                "#da7e25",96,706,"fonts/14_Pacifico_0.ttf","Name",24,"#da7e25",425,706,"fonts/14_Pacifico_0.ttf"));
        // Slots 3 and 4 share x 250 and differ only in y (700 and 860).
        models.add(new Cruse_HNYTextModel(2," Date",27,"#836666",301,1011,"fonts/15_Felipa-Regular.otf",
                Cruse_Utils.name,27,"#836666",301,1088,"fonts/15_Felipa-Regular.otf",Cruse_Utils.name,27,
                "#836666",250,700,"fonts/15_Felipa-Regular.otf","Name",27,"#836666",250,860,"fonts/15_Felipa-Regular.otf"));
    }
}
