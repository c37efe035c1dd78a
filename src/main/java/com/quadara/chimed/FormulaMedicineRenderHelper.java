/*
 * Turns formula, acupuncture-point and medicine records into on-screen text. The three list
 * renderers inflate one layout per record into the given parent and fill its labelled TextViews
 * through renderStringTextView. That method strips spaces, collapses blank lines, trims quotes,
 * adds a bold styled label and hides the row when the value is empty. Formula detail text takes an
 * HTML path that puts each 【…】 heading in bold on its own line. renderMedicineHtml writes a whole
 * medicine list as one HTML string into a single TextView. All paths need
 * GlobalContext.setApplication to have run first.
 */
package com.quadara.chimed;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.TextAppearanceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import com.quadara.basecontext.GlobalContext;
import com.quadara.chimed_base.framework.utils.CommonUtils;
import com.quadara.chimed_core.model.CMAcupuncture;
import com.quadara.chimed_core.model.CMFormula;
import com.quadara.chimed_core.model.CMMedicine;
import com.quadara.chimed_log.ChiMedLog;
import com.quadara.chimed_log.LogType;

import java.io.IOException;
import java.util.List;

import taobe.tec.jcc.JChineseConvertor;

public class FormulaMedicineRenderHelper {

    private static final String TAG = "FormulaMedicineRenderHelper";

    /**
     * HTML line break that separates fields, and the leading prefix removed from formula text.
     */
    private static final String LINE_BREAK = "<br>";

    public static void renderFormula(List<CMFormula> dataSet, ViewGroup rv) {
        //直接添加view到父布局里面
           for (CMFormula form : dataSet) {
                // Inflating with rv as parent but attachToRoot false gives the view rv's layout
                // params, while the explicit addView keeps records in list order.
                View view = LayoutInflater.from(GlobalContext.getApplication().getApplicationContext()).inflate(R.layout.formula_detail_layout, rv, false);
                //将业务数据显示到界面
                renderSingleFormula(form, view);
               rv.addView(view);
        }
    }

    /**
     * Acupuncture records reuse the medicine layout, so their fields land in the medicine view
     * ids.
     */
    public static void renderAcupuncture(List<CMAcupuncture> dataSet, ViewGroup rv) {
        //直接添加view到父布局里面
        for (CMAcupuncture cmAcupuncture : dataSet) {
            View view =  LayoutInflater.from(GlobalContext.getApplication().getApplicationContext()).inflate(R.layout.medicine_detail_layout, rv, false);
            //将业务数据显示到界面
            renderSingleAcupuncture(cmAcupuncture, view);
            rv.addView(view);
        }
    }

    public static void renderMedicine(List<CMMedicine> dataSet, ViewGroup rv) {
        //直接添加view到父布局里面
        for (CMMedicine medicine : dataSet) {
                View view = LayoutInflater.from(GlobalContext.getApplication().getApplicationContext()).inflate(R.layout.medicine_detail_layout, rv, false);
            //将业务数据显示到界面
            renderSingleMedicine(medicine, view);
            rv.addView(view);
        }
    }

    /**
     * The name gets a labelled row, and the content detail goes through the HTML renderer with an
     * empty prefix.
     */
    private static void renderSingleFormula(CMFormula form, View view) {
        Context mContext = GlobalContext.getApplication();
        //TODO: different font style
        renderStringTextView(mContext, R.string.cm_prefix_name, form.getName(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.name_tv));
        renderStringTextViewForFormula(mContext, "", form.getContentDetail(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.source_tv));
    }

    /**
     * Levels 1, 2 and 3 each have their own string; 4 through 8 share the level_4 string; anything
     * else, such as 0, a negative value or 9, gets level_0. Example: level 6 returns
     * cm_zyzl_exam_level_4.
     */
    public static String getMedicineExamLevelString(Context mContext, int level) {
        String return_string = "";
        switch (level){
            case 1:
                return_string =  mContext.getString(R.string.cm_zyzl_exam_level_1);
            break;
            case 2:
                return_string =  mContext.getString(R.string.cm_zyzl_exam_level_2);
                break;
            case 3:
                return_string =  mContext.getString(R.string.cm_zyzl_exam_level_3);
                break;
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
                return_string = mContext.getString(R.string.cm_zyzl_exam_level_4);
                break;
            default:
                return_string = mContext.getString(R.string.cm_zyzl_exam_level_0);
        }
        return return_string;
    }
    /**
     * Fields map onto medicine-layout ids by slot: specific goes into yaoxing_tv, position into
     * gongneng_tv, indication into linchuangyingyong_tv.
     */
    private static void renderSingleAcupuncture(CMAcupuncture medicine, View view) {
        Context mContext = GlobalContext.getApplication();
        // The name and meridian are joined with a dash, so the result is never empty and this row
        // is never hidden, even when both parts are null.
        renderStringTextView(mContext, R.string.cm_prefix_name, medicine.getCn_name()+" —— "+medicine.getAcu_meridian(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.name_tv));
        renderStringTextView(mContext, R.string.cm_zyzl_exam, getMedicineExamLevelString(mContext,medicine.getIs_exam()), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.exam_tv));
        renderStringTextView(mContext, R.string.cm_acupuncture_special, medicine.getSpecific(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.yaoxing_tv));
        renderStringTextView(mContext, R.string.cm_acupuncture_position, medicine.getPosition(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.gongneng_tv));
        renderStringTextView(mContext, R.string.cm_acupuncture_indication, medicine.getIndication(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.linchuangyingyong_tv));

        // Position is shown a second time, in source_tv, through the HTML formatting path.
        renderStringTextViewForFormula(mContext, "", medicine.getPosition(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.source_tv));
    }

    /**
     * One labelled row per field. The exam row always gets a level string, so it is hidden only if
     * that resource string is empty.
     */
    private static void renderSingleMedicine(CMMedicine medicine, View view) {
        Context mContext = GlobalContext.getApplication();
        //TODO: different font style
        renderStringTextView(mContext, R.string.cm_prefix_name, medicine.getChName(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.name_tv));
        renderStringTextView(mContext, R.string.cm_prefix_source, medicine.getSource(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.source_tv));
        renderStringTextView(mContext, R.string.cm_prefix_chengfenyaoli, medicine.getChengFenYaoLi(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.chengfenyaoli_tv));
        renderStringTextView(mContext, R.string.cm_prefix_yaoxing, medicine.getYaoXing(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.yaoxing_tv));
        renderStringTextView(mContext, R.string.cm_zyzl_exam, getMedicineExamLevelString(mContext, medicine.getExam()), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.exam_tv));
        renderStringTextView(mContext, R.string.cm_prefix_gongneng, medicine.getGongNeng(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.gongneng_tv));
        renderStringTextView(mContext, R.string.cm_prefix_linchuangyingyong, medicine.getLinChuang(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.linchuangyingyong_tv));
        renderStringTextView(mContext, R.string.cm_prefix_yongfayonbgliang, medicine.getYongFa(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.yongfayongliang_tv));
        renderStringTextView(mContext, R.string.cm_prefix_zhuyishixiang, medicine.getZhuYi(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.zhuyishixiang_tv));
        renderStringTextView(mContext, R.string.cm_prefix_beikao, medicine.getBeiKao(), R.style.list_title_text_prefix, R.style.list_title_text_value, view.findViewById(R.id.beikao_tv));
    }


    /**
     * Resolves the label resource to text, then uses the string overload.
     */
    private static void renderStringTextView(Context mContext, int prefixRID, String content, int prefixStyleID, int nameStyleID, TextView tv) {
        String prefix = mContext.getResources().getString(prefixRID);
        renderStringTextView(mContext, prefix, content, prefixStyleID, nameStyleID, tv);
    }

    private static void renderStringTextView(Context mContext, String prefix, String content, int prefixStyleID, int nameStyleID, TextView tv) {

        // A layout without this id only logs, and that field is skipped.
        if (tv == null) {
            ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "renderStringTextView tv is null for " + content);
            return;
        }

        // Also hides the direct parent, which assumes each row's TextView sits in its own
        // container.
        if(TextUtils.isEmpty(content)) {
            tv.setVisibility(View.GONE);
            ((View)tv.getParent()).setVisibility(View.GONE);
            return;
        }

        // replaceAll takes regexes, but these patterns have no metacharacters, so they match
        // literally: ASCII space, full-width space and a doubled newline. One pass turns three
        // newlines into two: the first pair becomes one newline and the third is left.
        content = content.replaceAll(" ", "");
        content = content.replaceAll("　", "");
        content = content.replaceAll("\n\n", "\n");

        // One pair of surrounding quotes is removed, as in "abc" to abc; a lone opening quote is
        // removed too.
        if (content.startsWith("\"")) {
            if (content.endsWith("\"")) {
                content = content.substring(1, content.length()-1); //去除首尾引号
            } else {
                content = content.substring(1); // 去除开头的引号
            }
        }

        // The label is joined before conversion, so it is converted along with the value.
        content = prefix + content;

        // Outside a simplified-Chinese environment, text is converted to traditional characters;
        // on IOException the unconverted text is kept.
        if(!CommonUtils.isZHCNEnv()) {
            try {
                content = JChineseConvertor.getInstance().s2t(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        final SpannableStringBuilder sb = new SpannableStringBuilder(content);

        // The first prefix.length() characters form the label and get bold plus the prefix style;
        // the rest gets the value style. With an empty prefix the label spans are empty.
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // make prefix bold
        sb.setSpan(new TextAppearanceSpan(mContext, prefixStyleID), 0, prefix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // set style for prefix
        sb.setSpan(new TextAppearanceSpan(mContext, nameStyleID), prefix.length(), content.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); // set style for content
        tv.setText(sb);
    }

    private static void renderStringTextViewForFormula(Context mContext, String prefix, String content, int prefixStyleID, int nameStyleID, TextView tv) {

        if (tv == null) {
            ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "renderStringTextViewForFormula tv is null for " + content);
            return;
        }

        if(TextUtils.isEmpty(content)) {
            tv.setVisibility(View.GONE);
            ((View)tv.getParent()).setVisibility(View.GONE);
            return;
        }

        content = content.replaceAll(" ", "");
        content = content.replaceAll("　", "");
        content = content.replaceAll("\n\n", "\n");
        // Each 【 starts a new line and opens bold, and each 】 closes it, so 【A】b becomes
        // <br><strong>【A】</strong>b.
        content = content.replaceAll("【", "<br><strong>【");
        content = content.replaceAll("】", "】</strong>");

        if(!CommonUtils.isZHCNEnv()) {
            try {
                content = JChineseConvertor.getInstance().s2t(content);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // The first heading would otherwise begin with an empty line.
        if ( content.startsWith(LINE_BREAK)) {
            content = content.substring(LINE_BREAK.length()); //去除开头的<br>
        }

        // Sets an 18dip size on this view, replacing the size from the layout.
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // Compact mode separates block elements with single newlines.
        tv.setText(HtmlCompat.fromHtml(content, HtmlCompat.FROM_HTML_MODE_COMPACT));
    }


    /**
     * Builds one HTML string for all records and sets it once. Field values are added as they are,
     * so a null getter result appears as the text null.
     */
    public static void renderMedicineHtml(List<CMMedicine> dataSet, TextView tv) {
        if (tv == null) {
            ChiMedLog.writeLogToFile(LogType.GENERAL, TAG, "renderMedicineHtml tv is null");
            return;
        }

        StringBuffer sb = new StringBuffer();

        // The count line appears only for more than one record. For example, three records give a
        // line with 3 in it, followed by two breaks.
        if (dataSet.size() > 1) {
            sb.append("为您找到了"+dataSet.size()+"条结果：");
            sb.append(LINE_BREAK);
            sb.append(LINE_BREAK);
        }

        for (CMMedicine medicine : dataSet) {
            sb.append("<h1 style=\"background-color: #aeddf1;\">基本信息</h1>");
            sb.append(LINE_BREAK);
            sb.append("<strong>名称：</strong>"); sb.append(medicine.getChName()); sb.append(LINE_BREAK);
            sb.append("<strong>来源：</strong>"); sb.append(medicine.getSource()); sb.append(LINE_BREAK);
            sb.append("<strong>成分药理：</strong>"); sb.append(medicine.getChengFenYaoLi()); sb.append(LINE_BREAK);
            sb.append("<strong>药性：</strong>"); sb.append(medicine.getYaoXing()); sb.append(LINE_BREAK);
            sb.append("<strong>功能：</strong>"); sb.append(medicine.getGongNeng()); sb.append(LINE_BREAK);
            // Clinical use is shown as a section marker, with its value on the next line and no
            // bold label.
            sb.append("<p style=\"background-color: #aeddf1;\">临床应用</p>");
            sb.append(LINE_BREAK);
            sb.append(medicine.getLinChuang());
            sb.append(LINE_BREAK);
            sb.append("<strong>用法用量：</strong>"); sb.append(medicine.getYongFa()); sb.append(LINE_BREAK);
            sb.append("<strong>注意事项：</strong>"); sb.append(medicine.getZhuYi()); sb.append(LINE_BREAK);
            sb.append("<strong>备考：</strong>"); sb.append(medicine.getBeiKao()); sb.append(LINE_BREAK);
        }

        //TODO 中药名称颜色区分

        tv.setText(HtmlCompat.fromHtml(sb.toString(), HtmlCompat.FROM_HTML_MODE_COMPACT));
    }
}
