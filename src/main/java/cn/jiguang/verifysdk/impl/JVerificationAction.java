package cn.jiguang.verifysdk.impl;

/**
 * The class the SDK registers with the core under its SDK type, so that the core knows it.
 */
public class JVerificationAction {
}
