package com.tencent.mm.opensdk.constants;

public interface ConstantsAPI {
}
