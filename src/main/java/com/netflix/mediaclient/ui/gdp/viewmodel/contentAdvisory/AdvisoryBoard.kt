package com.netflix.mediaclient.ui.gdp.viewmodel.contentAdvisory

/** The rating boards whose content advisories ContentAdvisoryProvider knows. */
enum class AdvisoryBoard {
    ES,
    KMRB,
    KFCB,
    NICAM,
    BRAZIL,
    BBFC,
    ZA,
    PEGI,
    GRAC,
    GRAC_18,
    GRAC_19,
    BR_PLAY,
    ESRB,
    IARC,
    USK,
    ACB,
    NZ,
}
