package com.talretix.preparationtools.utils;

/**
 * HTML pages for question previews in a WebView.
 */
public class HtmlUtil {

    /**
     * Wraps a question body in a page with zoom locked to the device width, MathJax inline maths
     * between $...$ or \(...\), and images capped at the page width (the same page as
     * ShijuanDatiActivity.getExamWebHeader).
     */
    public static String getExamWebHeader(String linebody) {
        return "<html>" + "<meta name=\"viewport\"" + " content=\"width=device-width," + " initial-scale=1.0,"
                + " maximum-scale=1.0," + " minimum-scale=1.0," + " user-scalable=no\"" + " />"
                + "<script type=\"text/x-mathjax-config\">\n"
                + "MathJax.Hub.Config({messageStyle: \"none\",tex2jax: {inlineMath: [['$','$'], ['\\\\(','\\\\)']]}});\n"
                + "   </script>\n"
                + "   <script type=\"text/javascript\" src=\"https://www.exam-host.example/p/js/MathJax-2.7.8/MathJax.js?config=TeX-MML-AM_CHTML\"></script>"
                + "<style>img{ max-width:100%; height:auto}p{font-size:15px;color: rgb(102,102,102);} .MathJax{outline:0;} table{width: 100%;}*{margin: 0;padding: 0;}</style>"
                + linebody + " </html>";
    }
}
