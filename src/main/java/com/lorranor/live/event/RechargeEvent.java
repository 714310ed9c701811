package com.lorranor.live.event;

import com.star.baselibrary.base.BaseEvent;

/**
 * The diamond balance is too low; VipCenterActivity offers the wallet.
 */
public class RechargeEvent extends BaseEvent {
}
