package com.faceunity.entity;

public class ResourceListResponse {
}
