/*
 * Mutable bag of fifteen free-text profile strings, each with a plain getter and setter, covering
 * name and contact details, work, schooling, origin, hobby and a remark. No field is parsed or
 * checked, and none depends on another. phone, email, website and idCard are kept exactly as
 * given, and nothing here formats or validates them.
 */
package app.chart.data;

public class ProfileFields {
    /**
     * Every field starts as an empty string rather than null. A freshly built instance can
     * therefore be read and concatenated without null checks, but only until a setter is passed
     * null.
     */
    public String name = "";
    public String phone = "";
    public String email = "";
    public String address = "";
    public String idCard = "";
    public String company = "";
    public String position = "";
    public String school = "";
    public String nation = "";
    public String marital = "";
    public String birthplace = "";
    public String hobby = "";
    public String remark = "";
    public String job = "";
    public String website = "";

    /**
     * Each setter assigns its argument unchanged, including null or surrounding whitespace.
     * Callers that need trimmed or normalised text must prepare it before calling.
     */
    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public void setBirthplace(String birthplace) {
        this.birthplace = birthplace;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getEmail() {
        return email;
    }

    public String getCompany() {
        return company;
    }

    public String getRemark() {
        return remark;
    }

    public String getSchool() {
        return school;
    }

    public String getJob() {
        return job;
    }

    public String getAddress() {
        return address;
    }

    public String getWebsite() {
        return website;
    }

    public String getHobby() {
        return hobby;
    }

    public String getPhone() {
        return phone;
    }

    public String getMarital() {
        return marital;
    }

    public String getNation() {
        return nation;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getBirthplace() {
        return birthplace;
    }

    public String getName() {
        return name;
    }

    public String getPosition() {
        return position;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setHobby(String hobby) {
        this.hobby = hobby;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setMarital(String marital) {
        this.marital = marital;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }
}
