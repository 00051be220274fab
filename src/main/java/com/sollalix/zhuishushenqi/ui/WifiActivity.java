package com.sollalix.zhuishushenqi.ui;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.zhuishushenqi.model.db.dbmodel.BookFile;
import com.ixlefen.AppConstants;
import com.ixlefen.LocalBookPresenter;
import com.ixlefen.NetworkUtils4;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The screen for moving books from a computer over Wi-Fi. While it is open, a small web server on the phone's
 * Wi-Fi address offers an upload page; each txt file uploaded there is kept in the Wifi folder and put on the
 * shelf.
 */
public class WifiActivity extends BaseActivity
{
  public ServerSocket serverSocket;
  public TextView addressView;

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    LinearLayout content = new LinearLayout(this);
    content.setOrientation(LinearLayout.VERTICAL);
    addressView = new TextView(this);
    content.addView(addressView);
    setContentView(content);
    setupToolbar("WiFi传书");
    try {
      serverSocket = new ServerSocket(0);
    } catch (IOException e) {
      addressView.setText("WiFi传书启动失败");
      return;
    }
    addressView.setText("在电脑浏览器中打开 http://" + NetworkUtils4.getWifiIpAddress(this) + ":" + serverSocket.getLocalPort());
    new Thread(this::serve, "wifi-transfer").start();
  }

  @Override
  public void onDestroy()
  {
    try {
      if (serverSocket != null) {
        serverSocket.close();
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    super.onDestroy();
  }

  /** Answers one request at a time until the screen closes the server socket. */
  public void serve()
  {
    while (!serverSocket.isClosed()) {
      try (Socket socket = serverSocket.accept()) {
        answer(socket.getInputStream(), socket.getOutputStream());
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  /** A GET gets the upload page; a POST of a multipart form saves its txt files and puts them on the shelf. */
  public void answer(InputStream in, OutputStream out) throws IOException
  {
    String request = readLine(in);
    int length = 0;
    String boundary = null;
    for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
      String lower = header.toLowerCase(Locale.US);
      if (lower.startsWith("content-length:")) {
        length = Integer.parseInt(header.substring(15).trim());
      } else if (lower.startsWith("content-type:") && lower.contains("boundary=")) {
        boundary = header.substring(lower.indexOf("boundary=") + 9).replace("\"", "").trim();
      }
    }
    String page = "<html><head><meta charset=\"utf-8\"></head><body><form method=\"post\" enctype=\"multipart/form-data\">"
        + "<input type=\"file\" name=\"file\" accept=\".txt\"><input type=\"submit\" value=\"上传\"></form></body></html>";
    String status = "200 OK";
    if (request.startsWith("POST")) {
      List<BookFile> books = boundary == null ? new ArrayList<>() : saveTxtFiles(in.readNBytes(length), boundary);
      if (books.isEmpty()) {
        status = "400 Bad Request";
        page = "请上传txt文件";
      } else {
        runOnUiThread(() -> new LocalBookPresenter().importBooksToShelf(books));
        page = "上传成功";
      }
    }
    byte[] body = page.getBytes(StandardCharsets.UTF_8);
    out.write(("HTTP/1.1 " + status + "\r\nContent-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
    out.write(body);
    out.flush();
  }

  /** Writes each part of the body whose file name ends in .txt into the Wifi folder. */
  public List<BookFile> saveTxtFiles(byte[] body, String boundary) throws IOException
  {
    List<BookFile> books = new ArrayList<>();
    // ISO-8859-1 keeps one char per byte, so positions in the text are positions in the body.
    String text = new String(body, StandardCharsets.ISO_8859_1);
    String delimiter = "--" + boundary;
    File dir = new File(AppConstants.baseDir + AppConstants.wifiDir);
    dir.mkdirs();
    for (int start = text.indexOf(delimiter); start >= 0; ) {
      int headersEnd = text.indexOf("\r\n\r\n", start);
      int next = text.indexOf("\r\n" + delimiter, headersEnd + 4);
      if (headersEnd < 0 || next < 0) {
        break;
      }
      String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
      int nameAt = headers.indexOf("filename=\"");
      String name = nameAt < 0 ? "" : new File(headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10))).getName();
      if (name.toLowerCase(Locale.US).endsWith(".txt")) {
        File file = new File(dir, name);
        try (FileOutputStream fileOut = new FileOutputStream(file)) {
          fileOut.write(body, headersEnd + 4, next - headersEnd - 4);
        }
        books.add(new BookFile(file));
      }
      start = text.indexOf(delimiter, next);
    }
    return books;
  }

  public static String readLine(InputStream in) throws IOException
  {
    ByteArrayOutputStream line = new ByteArrayOutputStream();
    for (int b = in.read(); b >= 0 && b != '\n'; b = in.read()) {
      if (b != '\r') {
        line.write(b);
      }
    }
    return line.toString(StandardCharsets.UTF_8.name());
  }
}
