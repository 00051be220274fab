package com.ixlefen;

public class TextStyle {
}
