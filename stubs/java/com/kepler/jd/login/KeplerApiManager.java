package com.kepler.jd.login;

public class KeplerApiManager {
}
