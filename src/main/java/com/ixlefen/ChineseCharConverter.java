/*
 * Converts text character by character using a pair table read from the /cfg/ts.tab resource as
 * UTF-8. The constructor reads the whole table, requires an even length, and stores each
 * consecutive pair in a forward map and a reverse map. convert uses only the reverse map, leaving
 * any character without an entry unchanged. getInstance creates the shared converter on first use.
 */
package com.ixlefen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChineseCharConverter {
    // 单例模式
    public static ChineseCharConverter instance;

    /**
     * 返回ChineseCharConverter实例.
     *
     * @return 实例
     * @throws IOException 读取转换表失败
     */
    public static ChineseCharConverter getInstance() throws IOException {
        if (instance == null) {
            // If the constructor throws, instance stays null, so the next call tries to load the
            // table again.
            instance = new ChineseCharConverter();
            return instance;
        }

        return instance;
    }

    // 正向映射: 表中第一个字符 -> 第二个字符
    public Map<Character, Character> forwardMap;

    // 反向映射: 表中第二个字符 -> 第一个字符
    public Map<Character, Character> reverseMap;

    public ChineseCharConverter() throws IOException {
        List<Character> table = loadTable();
        forwardMap = new HashMap<Character, Character>();
        reverseMap = new HashMap<Character, Character>();

        // Pairs are taken two at a time: a table [a,b,c,d] gives forward a→b, c→d and reverse b→a,
        // d→c; a character that appears again in a later pair overwrites the earlier entry.
        for (int i = 0; i < table.size(); i += 2) {
            forwardMap.put(table.get(i), table.get(i + 1));
            reverseMap.put(table.get(i + 1), table.get(i));
        }
    }

    public final List<Character> readResource(String location, String charset) throws IOException {
        List<Character> characters = new ArrayList<Character>();
        // 加载资源
        BufferedReader reader = new BufferedReader(
                new InputStreamReader(ChineseCharConverter.class.getResourceAsStream(location), charset));

        while (true) {
            // Reads one UTF-16 unit per call, so characters outside the BMP are stored as two
            // separate surrogate entries.
            int i = reader.read();
            // 判断是否读到流的结尾
            if (i == -1) {
                break;
            }
            // 将读到的数据添加到集合中
            characters.add((char) i);
        }

        reader.close();

        return characters;
    }

    public final List<Character> loadTable() throws IOException {
        List<Character> table = readResource("/cfg/ts.tab", "UTF-8");

        // An odd count means the last character has no partner, so loading fails with an unchecked
        // exception rather than IOException.
        if (table.size() % 2 != 0) {
            throw new RuntimeException("The conversion table may be damaged or not exists");
        }

        return table;
    }

    public Character mapChar(char charAt) {
        // Returns the reverse-mapped character, or the input itself when the table has no entry
        // for it.
        return reverseMap.get(charAt) == null ? charAt : reverseMap.get(charAt);
    }

    /**
     * 按反向映射逐字转换文本.
     *
     * @param text 输入文本
     * @return 转换后的文本
     */
    public String convert(String text) {
        // The output always has the input's length, since each char maps to exactly one char; a
        // null text throws NullPointerException.
        char[] tochars = new char[text.length()];

        for (int i = 0; i < text.length(); i++) {
            tochars[i] = mapChar(text.charAt(i));
        }

        return new String(tochars);
    }

}
