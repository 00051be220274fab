package com.ixlefen;

/** The account API client (ApiClient), under the name the reader purchase uses. */
public class AccountApiManager extends ApiClient {
}
