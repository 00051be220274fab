package com.ixlefen;

import org.mozilla.universalchardet.prober.statemachine.ISO2022KRSMModel;

/**
 * The ISO-2022-KR escape-sequence model of {@link CharsetGroupProber}.
 */
public class Iso2022KrStateModel extends ISO2022KRSMModel {
}
