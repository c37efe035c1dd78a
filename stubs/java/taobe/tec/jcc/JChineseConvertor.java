// Stand-in for the JCC Chinese converter (taobe.tec.jcc): hands simplified/traditional conversion
// on to com.luhuiguo:chinese-utils (com.luhuiguo.chinese.ChineseUtils).
package taobe.tec.jcc;

import com.luhuiguo.chinese.ChineseUtils;

import java.io.IOException;

public class JChineseConvertor {

    private static JChineseConvertor sInstance;

    private JChineseConvertor() {
    }

    public static synchronized JChineseConvertor getInstance() throws IOException {
        if (sInstance == null) {
            sInstance = new JChineseConvertor();
        }
        return sInstance;
    }

    /** Simplified to traditional. */
    public String s2t(String text) {
        return ChineseUtils.toTraditional(text);
    }

    /** Traditional to simplified. */
    public String t2s(String text) {
        return ChineseUtils.toSimplified(text);
    }
}
