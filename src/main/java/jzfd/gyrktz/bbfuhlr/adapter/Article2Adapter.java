package jzfd.gyrktz.bbfuhlr.adapter;

/** The news list shows its items as the article list does. */
public class Article2Adapter extends ArticleAdapter {
}
