package com.sollalix.zhuishushenqi.model;

/**
 * Kind of an in-app link ("type:value"); build() maps the type word to its constant, or null.
 */
public enum InsideLinkType
{
  BOOK("book"),
  LINK("link"),
  CATEGORY("category"),
  BOOK_HELP_HOME("bookhelphome"),
  URL_SCHEMA("urlschema"),
  WELFARE("welfare"),
  CHARGE("charge"),
  MINE("mine"),
  READER("reader");

  private final String name;

  InsideLinkType(String name)
  {
    this.name = name;
  }

  public String getName()
  {
    return this.name;
  }

  public String getLabel()
  {
    return this.name;
  }

  public static InsideLinkType build(String type)
  {
    for (InsideLinkType value : values()) {
      if (value.name.equalsIgnoreCase(type)) {
        return value;
      }
    }
    return null;
  }
}
