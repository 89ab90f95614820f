/*
 * Shows a single web page given by the URL extra of the starting intent and titles the toolbar
 * with the TITLE extra. The up arrow closes the screen and returns to whatever opened it.
 */
package com.calveria.calendar;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class WebViewActivity extends AppCompatActivity {

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_webview);

    WebView webView = (WebView) findViewById(R.id.webv_info);
    // With a plain WebViewClient, links load inside this WebView instead of being handed to
    // another app. The chrome client lets the page use browser UI hooks such as dialogs and
    // progress.
    webView.setWebViewClient(new WebViewClient());
    webView.setWebChromeClient(new WebChromeClient());
    Intent receivedIntent = getIntent();
    String titleKey = receivedIntent.getStringExtra("TITLE");
    String url = receivedIntent.getStringExtra("URL");
    webView.loadUrl(url);

    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    setSupportActionBar(toolbar);
    // setSupportActionBar must run first, or getSupportActionBar returns null.
    getSupportActionBar().setTitle(titleKey);

    // Displays the arrow at the top-left place
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // android.R.id.home is the id of the up arrow in the toolbar.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
