package com.ixlefen;

public interface FileNameGenerator {

    String generate(String imageUri);
}
