package com.faceunity.utils;

public class FileUtils {
}
