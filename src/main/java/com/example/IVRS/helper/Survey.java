/*
 * Holds one stakeholder survey as a plain mutable record of thirteen fields: the stakeholder's
 * name and category, the financial year, the survey answers, a comment, an image, the survey date
 * and the local survey_id. Each field has a getter and setter that store and return the value
 * exactly as given, with no validation, so callers must fill it in themselves.
 */
package com.example.IVRS.helper;

/**
 * A stakeholder survey.
 */
public class Survey {
    /**
     * Fields have no access modifier, so other classes in this package can read and write them
     * directly without the setters; any String left unset stays null.
     */
    String stakeholder_name;
    String stakeholder_category;
    /**
     * The category id is stored apart from the category text above, and no setter keeps the two
     * consistent, so a caller that changes one must also change the other.
     */
    int stakeholder_category_id;
    /**
     * Int fields default to 0 when never set, so a 0 here cannot be told apart from a missing
     * year.
     */
    int financial_year_id;
    String heard_about_company;
    String discuss_company_activity;
    String oraganized_discussion;
    String is_company_equipped;
    String conduct_mock_drills;
    String survey_comments;
    /**
     * Held as text with no check of its form, for example the Base64 PNG string that
     * ImageUtil.convert produces.
     */
    String stakeholder_image;
    /**
     * Kept as a plain string; nothing here parses the date or enforces a format.
     */
    String date_of_survey;

    public String getStakeholder_name() {
        return stakeholder_name;
    }

    public void setStakeholder_name(String stakeholder_name) {
        this.stakeholder_name = stakeholder_name;
    }

    public String getStakeholder_category() {
        return stakeholder_category;
    }

    public void setStakeholder_category(String stakeholder_category) {
        this.stakeholder_category = stakeholder_category;
    }

    public int getStakeholder_category_id() {
        return stakeholder_category_id;
    }

    public void setStakeholder_category_id(int stakeholder_category_id) {
        this.stakeholder_category_id = stakeholder_category_id;
    }

    public int getFinancial_year_id() {
        return financial_year_id;
    }

    public void setFinancial_year_id(int financial_year_id) {
        this.financial_year_id = financial_year_id;
    }

    public String getHeard_about_company() {
        return heard_about_company;
    }

    public void setHeard_about_company(String heard_about_company) {
        this.heard_about_company = heard_about_company;
    }

    public String getDiscuss_company_activity() {
        return discuss_company_activity;
    }

    public void setDiscuss_company_activity(String discuss_company_activity) {
        this.discuss_company_activity = discuss_company_activity;
    }

    public String getOraganized_discussion() {
        return oraganized_discussion;
    }

    public void setOraganized_discussion(String oraganized_discussion) {
        this.oraganized_discussion = oraganized_discussion;
    }

    public String getIs_company_equipped() {
        return is_company_equipped;
    }

    public void setIs_company_equipped(String is_company_equipped) {
        this.is_company_equipped = is_company_equipped;
    }

    public String getConduct_mock_drills() {
        return conduct_mock_drills;
    }

    public void setConduct_mock_drills(String conduct_mock_drills) {
        this.conduct_mock_drills = conduct_mock_drills;
    }

    public String getSurvey_comments() {
        return survey_comments;
    }

    public void setSurvey_comments(String survey_comments) {
        this.survey_comments = survey_comments;
    }

    public String getStakeholder_image() {
        return stakeholder_image;
    }

    public void setStakeholder_image(String stakeholder_image) {
        this.stakeholder_image = stakeholder_image;
    }

    public String getDate_of_survey() {
        return date_of_survey;
    }

    public void setDate_of_survey(String date_of_survey) {
        this.date_of_survey = date_of_survey;
    }

    /**
     * The local row id, carried by the list of surveys that Synchronization uploads.
     */
    int survey_id;

    public int getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(int survey_id) {
        this.survey_id = survey_id;
    }
}
