package com.ixlefen;

public class Placeholder6 {
}
