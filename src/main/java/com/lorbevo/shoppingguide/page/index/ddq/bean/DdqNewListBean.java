package com.lorbevo.shoppingguide.page.index.ddq.bean;

import com.lorbevo.shoppingguide.model.RushBuyRoundBean;

/**
 * A round in the rounds answer.
 */
public class DdqNewListBean extends RushBuyRoundBean {
}
