/*
 * Formats a count into a short string using Chinese units.
 */
package app.util;

import common.text.RetrofitHelper;

public final class NumberFormatter {

    /**
     * 格式化总数
     *
     * @param count 数目
     * @return 格式化后的数目
     */
    public static final String formatCount(long count) {
        StringBuilder sb = new StringBuilder();
        String newStr;
        // Zero gives 暂无, 123456789 gives 1亿2345万, 200000000 gives 2亿, 9999 stays 9999, and 15600
        // truncates to 1万. The text is then passed to RetrofitHelper.concat together with the
        // literal 爱豆.
        if (count == 0L) {
            newStr = "暂无";
        } else if (count >= 100000000) {
            long yi = count / 100000000;
            long wan = (count % 100000000) / 10000;
            if (wan <= 0) {
                newStr = yi + "亿";
            } else {
                StringBuilder sb2 = new StringBuilder();
                sb2.append(yi);
                sb2.append('亿');
                sb2.append(wan);
                sb2.append('万');
                newStr = sb2.toString();
            }
        } else if (count < 10000) {
            newStr = String.valueOf(count);
        } else {
            newStr = (count / 10000) + "万";
        }
        return RetrofitHelper.concat(sb, newStr, "爱豆");
    }
}
